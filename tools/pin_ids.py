#!/usr/bin/env python3
"""Writes src/main/res/values/ids.xml and public.xml so that aapt gives every resource named in the
repo's own R.java files the number that file holds. Run it after adding or removing a resource."""
import glob, os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, "src/main/res")
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
              "bool": "bool", "integer": "integer", "array": "array", "string-array": "array",
              "integer-array": "array", "drawable": "drawable", "plurals": "plurals"}


def pinned():
    table = {}
    for path in glob.glob(os.path.join(ROOT, "src/main/java/**/R.java"), recursive=True):
        text = open(path, encoding="utf-8").read()
        for cls in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", text, re.S):
            kind, body = cls.group(1), cls.group(2)
            if kind == "styleable":
                continue
            for m in re.finditer(r"(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", body):
                table[(kind, m.group(1))] = int(m.group(2), 0)
    return table


def existing():
    found = {}
    for d in os.listdir(RES):
        kind = d.split("-")[0]
        for f in glob.glob(os.path.join(RES, d, "*")):
            name = os.path.basename(f).split(".")[0]
            text = open(f, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
            if kind == "values":
                for m in re.finditer(r'<(\w[\w-]*)\s[^>]*?name="([\w.]+)"(?:[^>]*?type="(\w+)")?', text):
                    tag, n, typ = m.groups()
                    if tag == "item":
                        typ = typ or re.search(r'type="(\w+)"', m.group(0)) and re.search(r'type="(\w+)"', m.group(0)).group(1)
                        if typ:
                            found[(typ, n)] = n
                    elif tag in VALUE_TAGS:
                        found[(VALUE_TAGS[tag], n.replace(".", "_"))] = n
            else:
                found[(kind, name)] = name
            for m in re.finditer(r'@\+id/(\w+)', text):
                found[("id", m.group(1))] = m.group(1)
    return found


def main():
    table = pinned()
    ids = sorted(n for (k, n) in table if k == "id")
    with open(os.path.join(RES, "values/ids.xml"), "w") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        out.writelines('    <item type="id" name="%s"/>\n' % n for n in ids)
        out.write("</resources>\n")
    have = existing()
    rows = sorted((v, k, n) for (k, n), v in table.items() if (k, n) in have)
    with open(os.path.join(RES, "values/public.xml"), "w") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for v, k, n in rows:
            out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (k, have[(k, n)], v))
        out.write("</resources>\n")
    print("pinned %d of %d" % (len(rows), len(table)))


if __name__ == "__main__":
    sys.exit(main())

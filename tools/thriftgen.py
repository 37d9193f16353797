#!/usr/bin/env python3
"""Writes Java classes in the shape of the generated com.belnevia.scc.api code from a small spec.

Spec lines (indentation marks members):
  package com.belnevia.scc.api.internal.news
  enum TNewsStatus            then members:  NAME value
  struct TNewsPage            then members:  id[*] name type[=default]
  service ONewsService        then members:  ReturnType method(type name, ...)   (void allowed)
Types: bool i16 i32 i64 double string, list<T> set<T> map<K,V>, or a class name (simple, or fully qualified
when the simple name is ambiguous). A field marked * is always sent: it gets the type's zero or its =default.
Usage: thriftgen.py spec.txt   (writes under src/main/java)
"""
import os, re, sys, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
PRIM = {"bool": ("Boolean", 2, "Bool", "false"), "i16": ("Short", 6, "I16", "(short)0"),
        "i32": ("Integer", 8, "I32", "0"), "i64": ("Long", 10, "I64", "0L"),
        "double": ("Double", 4, "Double", "0.0"), "string": ("String", 11, "String", None)}
TTYPE = {2: "BOOL", 4: "DOUBLE", 6: "I16", 8: "I32", 10: "I64", 11: "STRING", 12: "STRUCT", 13: "MAP",
         14: "SET", 15: "LIST"}

known = {}   # simple -> set of fqn
enums = set()


def scan():
    for f in glob.glob(os.path.join(SRC, "com/belnevia/scc/api/**/*.java"), recursive=True):
        rel = os.path.relpath(f, SRC)[:-5].replace("/", ".")
        known.setdefault(rel.rsplit(".", 1)[1], set()).add(rel)
        if re.search(r"public enum ", open(f, encoding="utf-8").read()):
            enums.add(rel)


def split_args(s):
    out, depth, cur = [], 0, ""
    for ch in s:
        if ch == "<": depth += 1
        if ch == ">": depth -= 1
        if ch == "," and depth == 0:
            out.append(cur.strip()); cur = ""
        else:
            cur += ch
    if cur.strip(): out.append(cur.strip())
    return out


class Ctx:
    def __init__(self, pkg):
        self.pkg, self.imports = pkg, set()

    def resolve(self, name):
        if "." in name:
            fqn = name
        else:
            cands = known.get(name, set())
            same = [c for c in cands if c.rsplit(".", 1)[0] == self.pkg]
            if same: fqn = same[0]
            elif len(cands) == 1: fqn = next(iter(cands))
            else: raise SystemExit("cannot resolve %s in %s: %s" % (name, self.pkg, cands))
        if fqn.rsplit(".", 1)[0] != self.pkg:
            self.imports.add(fqn)
        return fqn

    def jtype(self, t):
        m = re.match(r"(list|set|map)<(.*)>$", t)
        if m:
            kind, inner = m.groups()
            args = split_args(inner)
            self.imports.add("java.util." + kind.capitalize())
            return "%s<%s>" % (kind.capitalize(), ", ".join(self.jtype(a) for a in args))
        if t in PRIM: return PRIM[t][0]
        return self.resolve(t).rsplit(".", 1)[1]

    def code(self, t):
        m = re.match(r"(list|set|map)<", t)
        if m: return {"list": 15, "set": 14, "map": 13}[m.group(1)]
        if t in PRIM: return PRIM[t][1]
        return 8 if self.resolve(t) in enums else 12

    def read(self, t, target, prot, lines, ind, depth=0):
        """Appends statements that read a value of type t into variable target."""
        m = re.match(r"(list|set|map)<(.*)>$", t)
        sp = " " * ind
        if m:
            kind, args = m.group(1), split_args(m.group(2))
            h = "_h%d" % depth
            impl = {"list": "ArrayList", "set": "HashSet", "map": "HashMap"}[kind]
            self.imports.add("java.util." + impl)
            self.imports.add("org.apache.thrift.protocol.T" + kind.capitalize())
            lines.append("%sT%s %s = %s.read%sBegin();" % (sp, kind.capitalize(), h, prot, kind.capitalize()))
            lines.append("%s%s = new %s<%s>(%s.size);" % (sp, target, impl, ", ".join(self.jtype(a) for a in args), h))
            i = "_i%d" % depth
            lines.append("%sfor (int %s = 0; %s < %s.size; ++%s) {" % (sp, i, i, h, i))
            if kind == "map":
                k, v = "_k%d" % depth, "_v%d" % depth
                lines.append("%s    %s %s;" % (sp, self.jtype(args[0]), k))
                self.read(args[0], k, prot, lines, ind + 4, depth + 1)
                lines.append("%s    %s %s;" % (sp, self.jtype(args[1]), v))
                self.read(args[1], v, prot, lines, ind + 4, depth + 1)
                lines.append("%s    %s.put(%s, %s);" % (sp, target, k, v))
            else:
                e = "_e%d" % depth
                lines.append("%s    %s %s;" % (sp, self.jtype(args[0]), e))
                self.read(args[0], e, prot, lines, ind + 4, depth + 1)
                lines.append("%s    %s.add(%s);" % (sp, target, e))
            lines.append("%s}" % sp)
            lines.append("%s%s.read%sEnd();" % (sp, prot, kind.capitalize()))
        elif t in PRIM:
            lines.append("%s%s = %s.read%s();" % (sp, target, prot, PRIM[t][2]))
        elif self.code(t) == 8:
            lines.append("%s%s = %s.findByValue(%s.readI32());" % (sp, target, self.jtype(t), prot))
        else:
            lines.append("%s%s = new %s();" % (sp, target, self.jtype(t)))
            lines.append("%s%s.read(%s);" % (sp, target, prot))

    def write(self, t, value, prot, lines, ind, depth=0):
        m = re.match(r"(list|set|map)<(.*)>$", t)
        sp = " " * ind
        if m:
            kind, args = m.group(1), split_args(m.group(2))
            self.imports.add("org.apache.thrift.protocol.T" + kind.capitalize())
            codes = ", ".join("TType.%s" % TTYPE[self.code(a)] for a in args)
            lines.append("%s%s.write%sBegin(new T%s(%s, %s.size()));" % (sp, prot, kind.capitalize(), kind.capitalize(), codes, value))
            if kind == "map":
                e = "_m%d" % depth
                self.imports.add("java.util.Map")
                lines.append("%sfor (Map.Entry<%s, %s> %s : %s.entrySet()) {" % (sp, self.jtype(args[0]), self.jtype(args[1]), e, value))
                self.write(args[0], e + ".getKey()", prot, lines, ind + 4, depth + 1)
                self.write(args[1], e + ".getValue()", prot, lines, ind + 4, depth + 1)
            else:
                e = "_e%d" % depth
                lines.append("%sfor (%s %s : %s) {" % (sp, self.jtype(args[0]), e, value))
                self.write(args[0], e, prot, lines, ind + 4, depth + 1)
            lines.append("%s}" % sp)
            lines.append("%s%s.write%sEnd();" % (sp, prot, kind.capitalize()))
        elif t in PRIM:
            lines.append("%s%s.write%s(%s);" % (sp, prot, PRIM[t][2], value))
        elif self.code(t) == 8:
            lines.append("%s%s.writeI32(%s.getValue());" % (sp, prot, value))
        else:
            lines.append("%s%s.write(%s);" % (sp, value, prot))


def header(ctx, body, extra):
    imps = set(ctx.imports) | set(extra)
    java = sorted(i for i in imps if i.startswith("java."))
    other = sorted(i for i in imps if not i.startswith("java.") and not i.startswith("org."))
    org = sorted(i for i in imps if i.startswith("org."))
    out = "package %s;\n\n" % ctx.pkg
    for group in (other, java, org):
        if group:
            out += "".join("import %s;\n" % i for i in group) + "\n"
    return out + body


def gen_enum(pkg, name, members, doc):
    body = "".join("    %s(%s),\n" % (n, v) for n, v in members)
    cases = "".join("            case %s:\n                return %s;\n" % (v, n) for n, v in members)
    text = ("package %s;\n\n%spublic enum %s {\n%s    ;\n\n    private final int value;\n\n"
            "    private %s(int value) {\n        this.value = value;\n    }\n\n"
            "    /**\n     * Finds the enum constant for the given integer value.\n     * @return null if the value is not found.\n     */\n"
            "    public static %s findByValue(int value) {\n        switch (value) {\n%s            default:\n                return null;\n        }\n    }\n\n"
            "    public final int getValue() {\n        return value;\n    }\n}\n") % (pkg, doc, name, body, name, name, cases)
    return text


def gen_struct(pkg, name, fields, doc):
    ctx = Ctx(pkg)
    metas = ", ".join("new TField((byte)%d, %s)" % (ctx.code(t), fid) for fid, _, t, _, _ in fields)
    decl, acc, rd, wr = [], [], [], []
    for i, (fid, fname, t, req, default) in enumerate(fields):
        jt = ctx.jtype(t)
        init = ""
        if req or default:
            if default:
                init = " = " + (default if t in PRIM else "%s.%s" % (jt, default))
            elif t in PRIM and PRIM[t][3]:
                init = " = " + PRIM[t][3]
        decl.append("    private %s %s%s;" % (jt, fname, init))
        cap = fname[0].upper() + fname[1:]
        acc.append("    public %s get%s() {\n        return %s;\n    }\n\n    public void set%s(%s %s) {\n        this.%s = %s;\n    }\n"
                   % (jt, cap, fname, cap, jt, fname, fname, fname))
        rd.append("            case %s:\n                if (field__.type == TType.%s) {" % (fid, TTYPE[ctx.code(t)]))
        ctx.read(t, fname, "inzProtocol_", rd, 20)
        rd.append("                } else {\n                    TProtocolUtil.skip(inzProtocol_, field__.type);\n                }\n                break;")
        wr.append("        if (%s != null) {\n            outzProtocol_.writeFieldBegin(_META[%d]);" % (fname, i))
        ctx.write(t, fname, "outzProtocol_", wr, 12)
        wr.append("            outzProtocol_.writeFieldEnd();\n        }")
    body = ("%s@SuppressWarnings({ \"all\", \"unchecked\", \"serial\" })\npublic class %s implements TBase {\n\n"
            "    private static final long serialVersionUID = 1L;\n\n    public static TField[] _META = new TField[] { %s };\n\n%s\n\n"
            "    public %s() {\n    }\n\n"
            "    private void readObject(ObjectInputStream oin) throws IOException, ClassNotFoundException {\n"
            "        try {\n            read(new TBinaryProtocol(new TIOStreamTransport(oin)));\n        } catch (TException te) {\n"
            "            throw new IOException(te.getMessage());\n        }\n    }\n\n"
            "    private void writeObject(ObjectOutputStream oout) throws IOException {\n"
            "        try {\n            write(new TBinaryProtocol(new TIOStreamTransport(oout)));\n        } catch (TException te) {\n"
            "            throw new IOException(te.getMessage());\n        }\n    }\n\n%s\n"
            "    public void validate() throws TException {\n    }\n\n"
            "    @Override\n    public void read(TProtocol inzProtocol_) throws TException {\n        while (true) {\n"
            "            TField field__ = inzProtocol_.readFieldBegin();\n            if (field__.type == TType.STOP) {\n                break;\n            }\n"
            "            switch (field__.id) {\n%s\n            default:\n                TProtocolUtil.skip(inzProtocol_, field__.type);\n                break;\n            }\n"
            "            inzProtocol_.readFieldEnd();\n        }\n        validate();\n    }\n\n"
            "    @Override\n    public void write(TProtocol outzProtocol_) throws TException {\n        validate();\n\n%s\n\n"
            "        outzProtocol_.writeFieldStop();\n    }\n}\n") % (
        doc, name, metas, "\n".join(decl), name, "\n".join(acc), "\n".join(rd), "\n".join(wr))
    extra = ["java.io.IOException", "java.io.ObjectInputStream", "java.io.ObjectOutputStream", "org.apache.thrift.TBase",
             "org.apache.thrift.TException", "org.apache.thrift.protocol.TBinaryProtocol", "org.apache.thrift.protocol.TField",
             "org.apache.thrift.protocol.TProtocol", "org.apache.thrift.protocol.TProtocolUtil", "org.apache.thrift.protocol.TType",
             "org.apache.thrift.transport.TIOStreamTransport"]
    return header(ctx, body, extra)


def gen_service(pkg, name, methods, doc):
    ctx = Ctx(pkg)
    ctx.resolve("com.belnevia.scc.api.type.TSccException")
    meta, iface, aiface, client = [], [], [], []
    for mi, (ret, mname, params) in enumerate(methods):
        jret = "void" if ret == "void" else ctx.jtype(ret)
        boxed = "Void" if ret == "void" else jret
        plist = ", ".join("%s %s" % (ctx.jtype(t), n) for t, n in params)
        meta.append("{ %s }" % ", ".join("new TField((byte)%d, (short)%d)" % (ctx.code(t), i + 1) for i, (t, n) in enumerate(params)))
        iface.append("        public %s %s(%s)\n                throws TSccException, TException;\n" % (jret, mname, plist))
        aiface.append("        public Future<%s> %s(%sAsyncMethodCallback<%s> resultHandler) throws TException;\n"
                      % (boxed, mname, plist + ", " if plist else "", boxed))
        c = ["        public %s %s(%s)\n                throws TSccException, TException {" % (jret, mname, plist),
             "            sendBegin(\"%s\");" % mname]
        for i, (t, n) in enumerate(params):
            c.append("            if (%s != null) {\n                oprot_.writeFieldBegin(_META[%d][%d]);" % (n, mi, i))
            ctx.write(t, n, "oprot_", c, 16)
            c.append("                oprot_.writeFieldEnd();\n            }")
        c.append("            oprot_.writeFieldStop();\n            sendEnd();\n\n            receiveBegin();\n            while (true) {\n"
                 "                TField inzField__ = iprot_.readFieldBegin();\n                if (inzField__.type == TType.STOP) {\n                    break;\n                }\n"
                 "                switch (inzField__.id) {")
        if ret != "void":
            c.append("                case 0: {\n                    if (inzField__.type == TType.%s) {\n                        %s iza__;" % (TTYPE[ctx.code(ret)], jret))
            ctx.read(ret, "iza__", "iprot_", c, 24)
            c.append("                        return iza__;\n                    } else {\n                        TProtocolUtil.skip(iprot_, inzField__.type);\n                    }\n                    break;\n                }")
        c.append("                case 1: {\n                    if (inzField__.type == TType.STRUCT) {\n                        TSccException inze__ = new TSccException();\n"
                 "                        inze__.read(iprot_);\n                        throw inze__;\n                    } else {\n                        TProtocolUtil.skip(iprot_, inzField__.type);\n                    }\n                    break;\n                }\n"
                 "                default: {\n                    TProtocolUtil.skip(iprot_, inzField__.type);\n                    break;\n                }\n                }\n"
                 "                iprot_.readFieldEnd();\n            }\n            receiveEnd();")
        if ret != "void":
            c.append("            return null;")
        c.append("        }\n")
        client.append("\n".join(c))
    body = ("%s@SuppressWarnings({ \"all\", \"unchecked\" })\npublic class %s {\n\n    public static TField[][] _META = new TField[][] {\n            %s };\n\n"
            "    public static interface Iface {\n%s    }\n\n    public static interface AsyncIface {\n%s    }\n\n"
            "    public static class Client extends TServiceClient implements Iface {\n\n        public Client(TProtocol prot) {\n            super(prot, prot);\n        }\n\n%s    }\n}\n") % (
        doc, name, ",\n            ".join(meta), "\n".join(iface), "\n".join(aiface), "\n".join(client))
    extra = ["java.util.concurrent.Future", "org.apache.thrift.TException", "org.apache.thrift.TServiceClient",
             "org.apache.thrift.async.AsyncMethodCallback", "org.apache.thrift.protocol.TField", "org.apache.thrift.protocol.TProtocol",
             "org.apache.thrift.protocol.TProtocolUtil", "org.apache.thrift.protocol.TType"]
    return header(ctx, body, extra)


def main(spec):
    scan()
    blocks, pkg, cur = [], None, None
    for raw in open(spec, encoding="utf-8"):
        line = raw.split("#", 1)[0].rstrip()
        if not line.strip():
            continue
        if line.startswith("package "):
            pkg = line.split()[1]
        elif not raw[0].isspace():
            kind, name = line.split()[:2]
            doc = raw.split("#", 1)[1].strip() if "#" in raw else ""
            cur = [kind, pkg, name, [], doc]
            blocks.append(cur)
        else:
            cur[3].append(line.strip())
    for kind, p, name, members, doc in blocks:   # register first so blocks may refer to each other
        fqn = p + "." + name
        known.setdefault(name, set()).add(fqn)
        if kind == "enum": enums.add(fqn)
    for kind, p, name, members, doc in blocks:
        jdoc = "/**\n * %s\n */\n" % doc if doc else ""
        if kind == "enum":
            text = gen_enum(p, name, [m.split() for m in members], jdoc)
        elif kind == "struct":
            fields = []
            for m in members:
                fid, fname, t = m.split(None, 2)
                default = None
                if "=" in t: t, default = t.split("=")
                fields.append((fid.rstrip("*"), fname, t.replace(" ", ""), fid.endswith("*"), default))
            text = gen_struct(p, name, fields, jdoc)
        else:
            methods = []
            for m in members:
                mm = re.match(r"(\S+)\s+(\w+)\((.*)\)$", m)
                params = [tuple(a.rsplit(None, 1)) for a in split_args(mm.group(3))]
                methods.append((mm.group(1).replace(" ", ""), mm.group(2), [(t.replace(" ", ""), n) for t, n in params]))
            text = gen_service(p, name, methods, jdoc)
        path = os.path.join(SRC, p.replace(".", "/"), name + ".java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w", encoding="utf-8").write(text)
        print("wrote", os.path.relpath(path, ROOT))


if __name__ == "__main__":
    main(sys.argv[1])

/*
 * Loads launcher item definitions from the bundled /assets/launcher_config.xml into a static map
 * keyed by each item's id, and the class serves as its own SAX handler. The private constructor
 * runs the parse. startElement, characters and endElement then build one XMLEntity per
 * launcher-item element and store it when that element closes. getInstance reparses whenever the
 * map is missing or empty, so a failed or empty parse is tried again on the next call.
 * hasBundleInApp checks a URL's first path segment against those ids.
 */
package com.belnevia.zgmzdx.activity.xml;

import android.net.Uri;

import com.belnevia.zgmzdx.log.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLSaxParseUtil extends DefaultHandler {

	private static XMLSaxParseUtil xMLSaxParseUtil = null;

	/**
	 * Static and shared by every instance; each constructor call replaces it with a fresh map
	 * before parsing.
	 */
	private static Map<Object, XMLEntity> oxMap = null;
	/**
	 * Name of the element most recently opened; endElement clears it, so text after a closing tag
	 * (such as whitespace between items) is not assigned to any field.
	 */
	private String preTag = null;
	private XMLEntity xMLEntity;
	private XMLSaxParseUtil() {
		LogUtil.getLogger().d("oxMap");
		oxMap = new HashMap<Object, XMLEntity>();
		SAXParserFactory saxParserFactory = null;
		SAXParser saxParser = null;
		try {
			saxParserFactory = SAXParserFactory.newInstance();
			saxParser = saxParserFactory.newSAXParser();
			// The parse is synchronous, so the callbacks below fill oxMap before the constructor
			// returns. Errors are only printed, which can leave the map partly filled or empty; an
			// empty map makes getInstance parse again.
			saxParser.parse(this.getClass().getResourceAsStream("/assets/launcher_config.xml"), this);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized static XMLSaxParseUtil getInstance() {
		// Reparses not only on first use but also when the previous parse produced no entries, for
		// example when the asset could not be read.
		if (xMLSaxParseUtil == null || oxMap == null || oxMap.size() == 0) {
			xMLSaxParseUtil = new XMLSaxParseUtil();
		}
		return xMLSaxParseUtil;
	}

	public Map<Object, XMLEntity> mappingParseXml() {
		return oxMap;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);

		// The tag that is currently open picks the entity field that receives this text; unknown
		// tags are ignored.
		if (preTag != null) {
			// 获取类型
			if (preTag.equals("type")) {
				LogUtil.getLogger().d("TYPE=" + new String(ch, start, length));
				xMLEntity.setType(new String(ch, start, length));
			// 获取类名
			} else if (preTag.equals("className")) {
				LogUtil.getLogger().d("CLASSNAME=" + new String(ch, start, length));
				xMLEntity.setClassName(new String(ch, start, length));
			// 获取xml目标地址
			} else if (preTag.equals("goal")) {
				LogUtil.getLogger().d("GOAL=" + new String(ch, start, length));
				xMLEntity.setGoal(new String(ch, start, length));
			// 获取是否认证
			} else if (preTag.equals("auth")) {
				LogUtil.getLogger().d("AUTH=" + new String(ch, start, length));
				// Boolean.valueOf yields true only for "true" in any case; any other text,
				// including empty text, gives false.
				xMLEntity.setAuth(Boolean.valueOf(new String(ch, start, length)));
			// 获取是否广播通知
			} else if (preTag.equals("sendbroad")) {
				LogUtil.getLogger().d("SENDBROAD=" + new String(ch, start, length));
				xMLEntity.setSendbroad(Boolean.valueOf(new String(ch, start, length)));
			// 获取对应标签
			} else if (preTag.equals("label")) {
				LogUtil.getLogger().d("LABEL=" + new String(ch, start, length));
				xMLEntity.setLabel(new String(ch, start, length));
			// 获取推送对应标签
			} else if (preTag.equals("pushAttrKey")) {
				LogUtil.getLogger().d("PUSHATTRKEY=" + new String(ch, start, length));
				xMLEntity.setPushAttrKey(new String(ch, start, length));
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		if ("launcher-item".equals(qName)) {
			// Entries are keyed by their id attribute, so a later item with a duplicate id
			// replaces the earlier one.
			oxMap.put(xMLEntity.getId(), xMLEntity);
			xMLEntity = null;
		}
		preTag = null;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if ("launcher-item".equals(qName)) {
			// The id is read from the first attribute by position, not by name, so it must be the
			// first attribute written on launcher-item.
			xMLEntity = new XMLEntity();
			// 获取ID
			xMLEntity.setId(attributes.getValue(0));
			LogUtil.getLogger().d("PARAMETER=" + xMLEntity.getId());
		}
		// Every start tag becomes preTag, including launcher-item itself, whose own text is then
		// ignored by characters.
		preTag = qName;
	}


	/**
	 * 判断url是否本地可以打开
	 */
	public static boolean hasBundleInApp(String openUrl) {
		XMLEntity bundleEntity = null;
		try {
			bundleEntity = XMLSaxParseUtil.getInstance().mappingParseXml().get(Uri.parse(openUrl).getPathSegments().get(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (bundleEntity!=null);
	}

}

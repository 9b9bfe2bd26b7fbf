/*
 * Turns the XML text of a container into a TCContainer in one pass with the JDK DOM parser. It
 * fills the site attributes, the tags with their ordered params, and the functions. Any error
 * yields null and a log message at level 7. getDynamicVariables is what TCDynamicResolver uses to
 * find the #name# slots in tag values.
 */
package com.zentatix.lib;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a container configuration:
 * <pre>
 * &lt;container siteID="1" frequency="3600000" sampleVersion="1" IP="..."&gt;
 *   &lt;tag libID="210" url="http://..."&gt;&lt;param name="k" value="#var#"/&gt;&lt;/tag&gt;
 *   &lt;function name="f" valid="true"/&gt;
 * &lt;/container&gt;
 * </pre>
 */
public class TCParser {

	/**
	 * A name is one or more characters other than # and whitespace between two # signs. For
	 * example, "#a# #b#" yields a and b, while "# a#" yields nothing.
	 */
	private static final Pattern DYNAMIC_VARIABLE = Pattern.compile("#([^#\\s]+)#");

	private final String configuration;

	public TCParser(String configuration) {
		this.configuration = configuration;
	}

	/**
	 * @return the container, or null when the configuration can't be read
	 */
	public TCContainer parse() {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(configuration.getBytes("UTF-8")));
			Element root = document.getDocumentElement();
			if (!"container".equals(root.getTagName())) {
				TCLogger.getInstance().logMessage("Configuration has no container", 7);
				return null;
			}
			TCContainer container = new TCContainer();
			// A missing attribute reads as an empty string, so an absent siteID or frequency
			// throws and the whole parse returns null.
			container.siteID = Integer.parseInt(root.getAttribute("siteID"));
			container.frequency = Double.parseDouble(root.getAttribute("frequency"));
			container.sampleVersion = root.getAttribute("sampleVersion");
			container.IP = root.getAttribute("IP");
			// getElementsByTagName finds elements at any depth, in document order.
			NodeList tags = root.getElementsByTagName("tag");
			for (int i = 0; i < tags.getLength(); i++) {
				Element element = (Element) tags.item(i);
				TCTag tag = new TCTag();
				tag.libID = element.getAttribute("libID");
				tag.url = element.getAttribute("url");
				NodeList params = element.getElementsByTagName("param");
				for (int j = 0; j < params.getLength(); j++) {
					Element param = (Element) params.item(j);
					// A repeated param name replaces the earlier value but keeps its first place.
					tag.dynamicStore.put(param.getAttribute("name"), param.getAttribute("value"));
				}
				container.tags.add(tag);
			}
			NodeList functions = root.getElementsByTagName("function");
			for (int i = 0; i < functions.getLength(); i++) {
				Element element = (Element) functions.item(i);
				TCFunction function = new TCFunction();
				function.name = element.getAttribute("name");
				// Only "true", in any letter case, is valid; an absent attribute gives false.
				function.isValid = Boolean.parseBoolean(element.getAttribute("valid"));
				container.functions.add(function);
			}
			return container;
		} catch (Exception e) {
			TCLogger.getInstance().logMessage("Error parsing configuration: " + e.getMessage(), 7);
			return null;
		}
	}

	/**
	 * @return the names of the #name# variables in the text, in order
	 */
	public static List<String> getDynamicVariables(String text) {
		List<String> variables = new ArrayList<>();
		// Null text gives an empty list.
		if (text != null) {
			Matcher matcher = DYNAMIC_VARIABLE.matcher(text);
			while (matcher.find()) {
				variables.add(matcher.group(1));
			}
		}
		return variables;
	}
}

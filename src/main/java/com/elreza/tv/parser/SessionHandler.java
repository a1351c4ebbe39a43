/*
 * Parses a group-buy reply exactly like GroupBuysHandler. It also stages the session id from the
 * resp element into preferences, where the base endDocument commits it.
 */
package com.elreza.tv.parser;

import android.content.Context;
import android.text.TextUtils;

import com.elreza.tv.entity.GroupBuyDetail;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SessionHandler extends GroupBuysHandler {
	
	public SessionHandler(Context context, GroupBuyDetail detail, double userLat, double userLng) {
		super(context, detail, userLat, userLng);
	}
	
	@Override
	public final void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {		
		super.startElement(uri, localName, name, attributes);
		if("resp".equals(localName)) {
			for (int i = 0; i < attributes.getLength(); i++) {
				this.currentAttrName = attributes.getLocalName(i);
				this.currentAttrValue = attributes.getValue(this.currentAttrName);
				// An empty or missing sessionid leaves the stored one untouched. The superclass
				// has already applied the same attributes to the response.
				if("sessionid".equals(this.currentAttrName) && !TextUtils.isEmpty(this.currentAttrValue)) {
					this.prefsEditor.putString("sessionid", this.currentAttrValue);
				}
			}
		}
	}
	
	@Override
	public final void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
	}
}

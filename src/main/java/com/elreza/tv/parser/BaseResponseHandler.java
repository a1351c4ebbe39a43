/*
 * Base SAX handler for the server's XML replies. It copies each attribute of a resp element into a
 * response object, and it wraps the whole parse in a database transaction plus a preferences
 * commit. Subclasses stage values through prefsEditor while parsing. Those writes reach storage
 * when endDocument commits, or earlier if a subclass commits the editor itself.
 */
package com.elreza.tv.parser;

import android.content.Context;
import android.content.SharedPreferences;

import com.elreza.tv.data.TableBase;
import com.elreza.tv.response.BaseResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BaseResponseHandler extends DefaultHandler {
	protected Context context;
	protected BaseResponse response;
	protected String currentAttrName;
	protected String currentAttrValue;
	protected SharedPreferences.Editor prefsEditor;
	protected SharedPreferences prefs;
	
	public BaseResponseHandler(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		this.prefsEditor = prefs.edit();
		// Subclasses replace this with their own response type right after calling this
		// constructor.
		this.response = new BaseResponse();
		TableBase.initDatabase(context);
	}

	public final BaseResponse getResponse() {
		return response;
	}
	
	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if ("resp".equals(localName)) {
			for (int i = 0; i < attributes.getLength(); i++) {
				this.currentAttrName = attributes.getLocalName(i);
				this.currentAttrValue = attributes.getValue(this.currentAttrName);
				response.applyField(this.currentAttrName, this.currentAttrValue);
			}
		}
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		TableBase.beginTransaction();
	}
	
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		// Preferences are committed before the transaction ends, so they are already saved if
		// endTransaction throws.
		prefsEditor.commit();
		TableBase.endTransaction();
	}
}

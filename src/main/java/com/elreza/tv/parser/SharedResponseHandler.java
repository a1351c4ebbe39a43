package com.elreza.tv.parser;

import android.content.Context;

import com.elreza.tv.entity.GroupBuyDetail;
import com.elreza.tv.response.GroupBuysResponse;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * List handler: builds one GroupBuyDetail from each top-level gb, in document order. A gb inside
 * tcgbs is not a list entry. The list is handed to the response at the end of resp, also when it
 * is empty.
 */
public class SharedResponseHandler extends BaseResponseHandler {
	private List items = new ArrayList();
	private boolean inTcgbs;

	public SharedResponseHandler(Context context) {
		super(context);
		response = new GroupBuysResponse();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if("tcgbs".equals(localName)) {
			inTcgbs = true;
		}
		if("gb".equals(localName) && !inTcgbs) {
			items.add(new GroupBuyDetail(attributes));
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if("tcgbs".equals(localName)) {
			inTcgbs = false;
		}
		if("resp".equals(localName)) {
			((GroupBuysResponse) response).setItems(items);
		}
	}
}

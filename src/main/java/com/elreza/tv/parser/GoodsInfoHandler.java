/*
 * Builds a goods-info reply from XML: an address, a list of models that each hold their child
 * entries, a delivery-time list and an inventory list. Boolean flags set at each section's start
 * tag decide where an item element belongs. The collected lists are handed to the response when
 * resp closes.
 */
package com.elreza.tv.parser;

import android.content.Context;

import com.elreza.tv.entity.Address;
import com.elreza.tv.entity.Child;
import com.elreza.tv.entity.Deliverytime;
import com.elreza.tv.entity.Inventory;
import com.elreza.tv.entity.Model;
import com.elreza.tv.response.GoodsInfoResponse;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GoodsInfoHandler extends BaseResponseHandler {
	private boolean inModels;
	private List models;
	private Model model;
	private List children;
	private List deliveryTimes;
	private boolean inDeliveryTime;
	private List inventories;
	private boolean inInventory;

	public GoodsInfoHandler(Context context) {
		super(context);
		this.response = new GoodsInfoResponse();
	}
	
	@Override
	public final void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {		
		super.startElement(uri, localName, name, attributes);
		if("address".equals(localName)) {
			if(response instanceof GoodsInfoResponse)
				((GoodsInfoResponse)this.response).setAddress(new Address(attributes));
		}
		if("models".equals(localName)) {
			inModels = true;
			models = new ArrayList();
		}
		// An item inside models opens a new model and a fresh children list, which the following
		// child elements fill. Items in deliverytime or inventory are built directly from their
		// attributes.
		if("item".equals(localName)) {
			if(inModels) {
				model = new Model(attributes);
				children = new ArrayList();
			}
			if(inDeliveryTime) {
				deliveryTimes.add(new Deliverytime(attributes));
			}
			if(inInventory) {
				inventories.add(new Inventory(attributes));
			}
		}
		if("child".equals(localName)) {
			children.add(new Child(attributes));
		}
		if("inventory".equals(localName)) {
			inInventory = true;
			inventories = new ArrayList();
		}
		if("deliverytime".equals(localName)) {
			inDeliveryTime = true;
			deliveryTimes = new ArrayList();
		}
	}
	
	@Override
	public final void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		// A section missing from the reply leaves its list null on the response, not empty.
		if("resp".equals(localName)) {
			if(response instanceof GoodsInfoResponse) {
				((GoodsInfoResponse)this.response).setDeliveryTimes(deliveryTimes);
				((GoodsInfoResponse)this.response).setModels(models);
				((GoodsInfoResponse)this.response).setInventories(inventories);
			}
		}
		if("models".equals(localName)) {
			inModels = false;
		}
		if("inventory".equals(localName)) {
			inInventory = false;
		}
		if("deliverytime".equals(localName)) {
			inDeliveryTime = false;
		}
		// A model is added only when its item closes, after all its child elements have been
		// collected.
		if("item".equals(localName)){
			if(inModels) {
				model.setItems(children);
				models.add(model);
			}
		}
	}
}

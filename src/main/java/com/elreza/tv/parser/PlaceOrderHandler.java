/*
 * Parses the order-placing reply, which can hold three sections: tms, inventory and paytypes.
 * Opening a section sets its flag and a new list. Each item adds an entry to every list whose flag
 * is on, and closing the section turns the flag off and gives the list to the PlaceOrderResponse.
 * The paytypes element's own attributes are also copied onto the response, and closing resp saves
 * the timestamp to preferences.
 */
package com.elreza.tv.parser;

import android.content.Context;

import com.elreza.tv.entity.Inventory;
import com.elreza.tv.entity.PayType;
import com.elreza.tv.entity.TMessage;
import com.elreza.tv.response.PlaceOrderResponse;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 提交订单的响应
 * 
 */
public final class PlaceOrderHandler extends BaseResponseHandler {

    protected List messages;

    protected boolean inMessages;

    protected boolean inInventory;

    private List inventoryList;

    protected boolean inPayTypes;

    private List payTypeList;

    public PlaceOrderHandler(Context context) {
        super(context);
        response = new PlaceOrderResponse();
    }

    @Override
    public final void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        if ("resp".equals(localName)) {
            // Saved on every resp close, whatever the ret.
            prefsEditor.putString("placeorder_tmstamp",
                    ((PlaceOrderResponse) response).getTimestamp());
        }
        // When a section is absent, its setter is never called.
        if ("tms".equals(localName)) {
            inMessages = false;
            if (response instanceof PlaceOrderResponse) {
                ((PlaceOrderResponse) response).setMessageList(messages);
            }
        }
        if ("inventory".equals(localName)) {
            inInventory = false;
            if (response instanceof PlaceOrderResponse) {
                ((PlaceOrderResponse) response).setInventoryList(inventoryList);
            }
        }
        if ("paytypes".equals(localName)) {
            inPayTypes = false;
            if (response instanceof PlaceOrderResponse) {
                ((PlaceOrderResponse) response).setPayTypeList(payTypeList);
            }
        }
    }

    @Override
    public final void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if ("tms".equals(localName)) {
            inMessages = true;
            messages = new ArrayList();
        }
        if ("inventory".equals(localName)) {
            inInventory = true;
            inventoryList = new ArrayList();
        }
        // An item nested in two open sections would be added to both lists.
        if ("item".equals(localName)) {
            if (inMessages) {
                messages.add(new TMessage(attributes));
            }
            if (inInventory) {
                inventoryList.add(new Inventory(attributes));
            }
            // payTypeList exists only after a paytypes element has opened, which is also what sets
            // inPayTypes.
            if (inPayTypes) {
                payTypeList.add(new PayType(attributes));
            }
        }
        if ("paytypes".equals(localName)) {
            payTypeList = new ArrayList();
            inPayTypes = true;
            // Copies each paytypes attribute to the response through applyField, reusing the
            // inherited currentAttrName and currentAttrValue fields as scratch.
            for (int index = 0; index < attributes.getLength(); index++) {
                currentAttrName = attributes.getLocalName(index);
                currentAttrValue = attributes.getValue(currentAttrName);
                response.applyField(currentAttrName, currentAttrValue);
            }
        }

    }
}

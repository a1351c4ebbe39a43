/*
 * Gathers the TMessage items under tms into a list and hands it to the PayOrderResponse when tms
 * closes. When resp closes, the response's tmstamp is saved to preferences.
 */
package com.elreza.tv.parser;

import android.content.Context;

import com.elreza.tv.entity.TMessage;
import com.elreza.tv.response.PayOrderResponse;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PayOrderHandler extends BaseResponseHandler {

    protected List messages;

    protected boolean inMessages;

    public PayOrderHandler(Context context) {
        super(context);
        response = new PayOrderResponse();
    }

    @Override
    public final void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);

        if ("resp".equals(localName)) {
            // Saved on every resp close, whatever the ret.
            prefsEditor.putString("payorder_tmstamp",
                    ((PayOrderResponse) response).getTmstamp());
        }
        if ("tms".equals(localName)
                && response instanceof PayOrderResponse) {
            // If no tms element appears, setItems is never called.
            inMessages = false;
            ((PayOrderResponse) response).setItems(messages);
        }

    }

    @Override
    public final void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        if ("tms".equals(localName)) {
            inMessages = true;
            // A fresh list is made for each tms, so a later tms replaces the earlier items.
            messages = new ArrayList();
        }
        // Items outside tms are ignored.
        if ("item".equals(localName) && inMessages) {
            messages.add(new TMessage(attributes));
        }
    }
}

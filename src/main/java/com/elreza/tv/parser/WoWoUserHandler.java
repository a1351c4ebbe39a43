/*
 * Handles a WoWo user reply. A wowouser element becomes a WoWoUser attached to the response.
 * Closing resp writes the login state, session id and verify-code URL to preferences, plus a
 * timestamp and verify flag for the loginwowo command.
 */
package com.elreza.tv.parser;

import android.content.Context;
import android.text.TextUtils;

import com.elreza.tv.entity.WoWoUser;
import com.elreza.tv.response.WoWoUserResponse;
import com.elreza.tv.utils.AppConstants;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WoWoUserHandler extends BaseResponseHandler {

    public WoWoUserHandler(Context context) {
        super(context);
        response = new WoWoUserResponse();
    }

    @Override
    public final void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        if ("resp".equals(localName)) {
            if ("0"
                    .equals(((WoWoUserResponse) response).getRet())) {
                // Only ever sets this key to true; a failed reply leaves it as it was.
                prefsEditor.putBoolean(AppConstants.weatherLoginKey, true);
            }
            String sessionId = ((WoWoUserResponse) response).getSessionId();
            // Empty values keep what preferences already hold.
            if (!TextUtils.isEmpty(sessionId)) {
                prefsEditor.putString("sessionid", sessionId);
            }
            String verifyUrl = ((WoWoUserResponse) response).getVerifyUrl();
            if (!TextUtils.isEmpty(verifyUrl)) {
                prefsEditor.putString("verifycodeurl", verifyUrl);
            }
            // The command comes from the response, so these two keys are written only for a login
            // reply.
            if ("loginwowo".equals(response.getCmd())) {
                prefsEditor.putString("loginwowo_tmstamp",
                        ((WoWoUserResponse) response).getTimestamp());
                // Only the exact value "1" turns verification on, unlike LoginHandler, where
                // anything but "0" does.
                prefsEditor.putBoolean("useverify_loginwowo", "1"
                        .equals(((WoWoUserResponse) response).getVerify()));
            }

        }
    }

    @Override
    public final void startElement(String uri, String localName, String qName,
                                   Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if ("wowouser".equals(localName)
                && response instanceof WoWoUserResponse) {
            ((WoWoUserResponse) response).setUser(new WoWoUser(attributes));
        }
    }
}

/*
 * Parses the login reply with SAX, copying its results into shared preferences and refilling the
 * topic and advertisement tables. startElement clears both tables on the first successful resp,
 * marks which of the gbcategory, tgbc and runads sections is open, and saves each item found in
 * them. endElement clears those marks and, when resp closes with ret "0", stores the session,
 * stamps, upgrade data and verify-code settings. The boolean fields carry this state between the
 * two callbacks during one parse.
 */
package com.elreza.tv.parser;

import android.content.Context;
import android.text.TextUtils;

import com.elreza.tv.data.AdvertisementTable;
import com.elreza.tv.data.TopicTable;
import com.elreza.tv.entity.Advertisement;
import com.elreza.tv.entity.Topic;
import com.elreza.tv.response.LoginResponse;
import com.elreza.tv.utils.Utils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LoginHandler extends BaseResponseHandler {

    /**
     * Starts true so that the table wipe on a successful resp happens at most once per handler.
     */
    private boolean needReset;
    /**
     * While true, items inside tgbc are saved as topics. It is set when the table is empty at
     * construction, after the reset, or when tgbc carries ch.
     */
    private boolean topicsDirty;
    private boolean inCategory;
    /**
     * Lets only the first item under gbcategory mark the response as logged in.
     */
    private boolean categoryReported;
    private boolean inTopicGroup;
    private boolean inAds;
    /**
     * Makes the ads table get cleared once, just before the first ad of this parse is saved.
     */
    private boolean adsStarted;

    public LoginHandler(Context context) {
        super(context);
        response = new LoginResponse();
        needReset = true;
        if (TopicTable.getInstance().selectAll().size() == 0) {
            // 主题表为空时，需要保存服务器返回的主题
            topicsDirty = true;
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        if ("resp".equals(localName)
                && "0".equals(response.getRet())) {
            // 重置验证码配置
            prefsEditor.putBoolean("useverify_loginwowo", false);
            prefsEditor.putBoolean("useverify_regwowo", false);
            prefsEditor.putString("useverifytype", "");
            String sessionid = ((LoginResponse) response).getSessionid();
            // An empty session id keeps the one stored before.
            if (!TextUtils.isEmpty(sessionid)) {
                prefsEditor.putString("sessionid", sessionid);
            }

            // The three stamps are stored as given, with no empty check.
            prefsEditor.putString("categorystamp", ((LoginResponse) response)
                    .getCategorystamp());
            prefsEditor.putString("topicstamp", ((LoginResponse) response)
                    .getTgbcstamp());
            prefsEditor.putString("adstamp", ((LoginResponse) response)
                    .getRunadsstamp());
            String newverurl = ((LoginResponse) response)
                    .getDownload();
            if (!TextUtils.isEmpty(newverurl)) {
                prefsEditor.putString("newverurl",
                        newverurl);
            }
            String prompt = ((LoginResponse) response)
                    .getUpgradeprompt();
            if (!TextUtils.isEmpty(prompt)) {
                prefsEditor.putString("prompt",
                        prompt);
            }
            String newverid = ((LoginResponse) response)
                    .getUpgradevid();
            if (!TextUtils.isEmpty(newverid)) {
                prefsEditor.putString("newverid",
                        newverid);
            }
            String mu = ((LoginResponse) response).getMu();
            if (!TextUtils.isEmpty(mu)) {
                prefsEditor
                        .putString("mu", mu);
            }
            String verifyType = ((LoginResponse) response)
                    .getVerify();
            prefsEditor.putString("useverifytype",
                    verifyType);
            // 解析服务器返回的验证码配置字段
            verifyType = ((LoginResponse) response).getVerify();
            if (!TextUtils.isEmpty(verifyType)) {
                // split takes a regex, so the bar is escaped. For "loginwowo:1|regwowouser:0" the
                // login flag becomes true and the register flag false. Any value other than "0"
                // turns a flag on, and entries without a colon are skipped.
                String[] verifyStrings = verifyType.split("\\|");
                for (String entry : verifyStrings) {
                    String[] values = entry.split(":");
                    if (values != null && values.length > 1) {
                        if ("loginwowo"
                                .equals(values[0])) {
                            prefsEditor
                                    .putBoolean(
                                            "useverify_loginwowo",
                                            !"0".equals(values[1]));
                        }
                        if ("regwowouser".equals(values[0])) {
                            prefsEditor.putBoolean("useverify_regwowo",
                                    !"0".equals(values[1]));
                        }
                    }
                }
            }
            prefsEditor.putString("verifycodeurl",
                    ((LoginResponse) response).getVerifycodeurl());
        }

        // Runs on every closing tag, not only resp, but stops writing once imei_from_server holds
        // a value. The response's imei is stored as the hex output of encryptToHex.
        if (prefs.getBoolean("imeireadonly", false) && TextUtils.isEmpty(prefs.getString("imei_from_server", ""))) {
            prefsEditor.putString("imei_from_server", Utils.getInstance().encryptToHex(((LoginResponse) response).getImei(), "~!requestkey!~"));
        }
        // Closing tags end their section, so later items are not saved into it.
        if ("gbcategory".equals(localName)) {
            inCategory = false;
        }
        if ("tgbc".equals(localName)) {
            inTopicGroup = false;
        }
        if ("runads".equals(localName)) {
            inAds = false;
        }

    }

    @Override
    public final void startElement(String uri, String localName, String qName,
                                   Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if ("resp".equals(localName)
                && "0".equals(response.getRet())) {
            if (needReset) {
                // Flipped off so that a second resp in the same parse does not wipe the tables
                // again.
                needReset = !needReset;
                TopicTable.getInstance().deleteAll();
                AdvertisementTable.getInstance().deleteAll();

                // 强制更新选择条件
                prefsEditor.putBoolean("refreshchoiceparam", true);
                topicsDirty = true;
            }

        }
        if ("gbcategory".equals(localName)) {
            inCategory = true;
        }
        if ("tgbc".equals(localName)) {
            inTopicGroup = true;
            for (int index = 0; index < attributes.getLength(); index++) {
                String thisLocalName = attributes.getLocalName(index);
                String attr = attributes.getValue(thisLocalName);

                // Any ch attribute clears the saved topics and turns saving on. Only the value "1"
                // marks the response as logged in.
                if ("ch".equals(thisLocalName)) {
                    ((LoginResponse) response).setLoggedIn("1".equals(attr));
                    TopicTable.getInstance().deleteAll();
                    topicsDirty = true;
                }
            }
        }
        if ("runads".equals(localName)) {
            inAds = true;
            for (int index = 0; index < attributes.getLength(); index++) {
                String thisLocalName = attributes.getLocalName(index);
                String attr = attributes.getValue(thisLocalName);
                // em="1" empties the ads table and marks the response as logged in.
                if ("em".equals(thisLocalName)
                        && "1".equals(attr)) {
                    AdvertisementTable.getInstance().deleteAll();
                    if (response instanceof LoginResponse) {
                        ((LoginResponse) response).setLoggedIn(true);
                    }
                }
            }
        }
        if ("item".equals(localName)) {
            // Categories are not stored; the first item here only sets the logged-in mark.
            if (inCategory && !categoryReported) {
                categoryReported = !categoryReported;
                if (response instanceof LoginResponse) {
                    ((LoginResponse) response).setLoggedIn(true);
                }
            }
            if (inTopicGroup && topicsDirty) {
                // 保存主题
                TopicTable.getInstance().save(new Topic(attributes));
            }
            if (inAds) {
                // Because of this clear, any runads with items replaces the stored ads even
                // without em.
                if (!adsStarted) {
                    AdvertisementTable.getInstance().deleteAll();
                    adsStarted = !adsStarted;
                }
                // 保存广告
                AdvertisementTable.getInstance().save(
                        new Advertisement(attributes));
            }
        }

    }
}

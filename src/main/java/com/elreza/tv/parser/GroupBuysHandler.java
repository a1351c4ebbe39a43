/*
 * Parses a group-buy reply into one GroupBuyDetail, wrapped in the response's item list. The
 * detail is filled with companion deals, a price table, thumbnails, reminder text and vendor
 * shops. Start tags set flags and create collectors, characters appends text to the active buffer,
 * and end tags attach the finished pieces to the detail, so the outer gb element must open before
 * any section that uses the detail. Each vendor's distance from the user's coordinates is
 * measured, and at resp end this decides whether the chosen vendor is marked expanded.
 */
package com.elreza.tv.parser;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.elreza.tv.entity.GroupBuyDetail;
import com.elreza.tv.entity.Tcgb;
import com.elreza.tv.entity.Thumimg;
import com.elreza.tv.entity.Vendor;
import com.elreza.tv.response.GroupBuysResponse;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GroupBuysHandler extends BaseResponseHandler {
    /**
     * Stays null until the first gb element outside tcgbs. The constructor's detail argument only
     * supplies the sale type and tag.
     */
    protected GroupBuyDetail detail;
    private List results;
    protected List tcgbs;
    private boolean inTcgbs;
    private boolean hasQuery;
    private boolean hasGroupBuys;
    private String saleType;
    private String tag;
    private List vendors;
    private Vendor vendor;
    private String district;
    private Vendor nearestVendor;
    private Vendor closestVendor;
    private double userLat;
    private double userLng;
    private StringBuffer priceTable;
    private boolean inTd;
    private boolean inTf;
    private boolean inTl;
    private boolean inThumimg;
    private boolean inP;
    private StringBuffer reminders;
    private List thumbs;
    private boolean inReminders;
    
    /**
     * A null detail leaves saleType and tag null, which TextUtils.isEmpty treats as empty.
     */
    public GroupBuysHandler(Context context, GroupBuyDetail detail, double userLat, double userLng) {
        super(context);
        response = new GroupBuysResponse();
        if(null != detail) {
            this.saleType = detail.getSaleType();
            this.tag = detail.getTag();
        }
        this.userLat = userLat;
        this.userLng = userLng;
    }
    
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        String text = new String(ch, start, length);
        // Text inside td, tf and tl cells builds up in the price table until the cell's end tag
        // appends its marker.
        if(inTd) {
            priceTable.append(text);
        }
        if(inTf) {
            priceTable.append(text);
        }
        if(inTl) {
            priceTable.append(text);
        }
        if(inP) {
            reminders.append(text);
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if("resp".equals(localName)) {
            // Results are built only when ret is "0" and a gb came; otherwise the items stay null.
            if("0".equals(response.getRet()) && null != detail) {//成功
                results = new ArrayList();
                detail.markReady();
                // The requested sale type is copied onto the detail only when the request had a
                // sale type or a tag; otherwise the parsed one stays.
                if(!TextUtils.isEmpty(saleType) || !TextUtils.isEmpty(tag))
                    detail.setSaleType(saleType);
                // Without a nearestvendor element, the first shop in document order becomes the
                // nearest.
                if(null == nearestVendor && null != vendors && vendors.size() > 0) {
                    nearestVendor = (Vendor)vendors.get(0);
                }
                // The chosen vendor is expanded when its id matches the shop closest to the user,
                // or when the reply lists exactly one shop. With no shops and no nearestvendor,
                // setVendor receives null.
                if((null != closestVendor && closestVendor.getId().equals(nearestVendor.getId())) || (null != vendors && vendors.size() == 1)) {
                    nearestVendor.markExpanded();
                }
                detail.setVendor(nearestVendor);
                results.add(detail);
                if(response instanceof GroupBuysResponse)
                    ((GroupBuysResponse)response).setItems(results);
            }
        }
        if("tcgbs".equals(localName)) {
            inTcgbs=false;
            // Each Tcgb already carries the detail's group id, set when its gb element started.
            detail.setExtraList(tcgbs);
        }
        if("gbvendor".equals(localName)&&null != vendors) {
            detail.setShopList(vendors);
        }
        // Every cell ends with a marker for its kind and each row with <tr>, so
        // <tr><td>A</td><td>10</td></tr> becomes A<td>10<td><tr>.
        if("td".equals(localName)) {
            inTd = false;
            priceTable.append("<td>");
        }
        if("tl".equals(localName)) {
            inTl = false;
            priceTable.append("<tl>");
        }
        if("tf".equals(localName)) {
            inTf = false;
            priceTable.append("<tf>");
        }
        if("tr".equals(localName)) {
            priceTable.append("<tr>");
        }
        if("pricetable".equals(localName)) {
            detail.setPriceTable(priceTable.toString());
        }
        if("thumimg".equals(localName)) {
            inThumimg = false;
            detail.setThumbImgs(thumbs);
        }
        if("reminders".equals(localName)) {
            inReminders = false;
            detail.setReminderText(reminders.toString());
        }
        // Together with the color prefix added at the start tag, each reminder paragraph is stored
        // as color<->text<item>, e.g. red<->Note<item>.
        if("p".equals(localName)) {
            if(inReminders) {
                reminders.append("<item>");
            }
            inP = false;
        }
        if("nearestvendor".equals(localName)) {
            // The nearest vendor is tagged hidden and given the group id, so it needs the detail
            // from an earlier gb element.
            nearestVendor.markHidden();
            nearestVendor.setRemark(detail.getGroupId());
        }
        // Vendors are collected only after a gbvendor element has created the list. Each takes the
        // district from the latest vendors element.
        if("vendor".equals(localName)&&null != vendors) {
            vendor.setDistrict(district);
            vendor.setRemark(detail.getGroupId());
            vendors.add(vendor);
            if(null == closestVendor) {
                closestVendor = vendor;
            }
            // distanceBetween writes metres into element 0. Latitude or longitude strings that are
            // not numbers throw NumberFormatException out of the parse.
            float vendorDistance[] = new float[1];
            Location.distanceBetween(this.userLat, this.userLng, Double.parseDouble(vendor.getLatitude()), Double.parseDouble(vendor.getLongitude()), vendorDistance);
            float closestDistanceBetween[] = new float[1];
            Location.distanceBetween(this.userLat, this.userLng,
                    Double.parseDouble(closestVendor.getLatitude()),
                    Double.parseDouble(closestVendor.getLongitude()),
                    closestDistanceBetween);
            // The strict comparison keeps the earlier shop on a tie. The first vendor is compared
            // with itself and stays closest.
            if(closestDistanceBetween[0] > vendorDistance[0]) {
                closestVendor = vendor;
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        if("gb".equals(localName)) {
            if(inTcgbs) { 
                Tcgb tcgb = new Tcgb(attributes);
                tcgb.setGroupId(detail.getGroupId());
                if((!TextUtils.isEmpty(saleType) || !TextUtils.isEmpty(tag)) && !hasQuery) {
                    hasQuery = true;
                }
                tcgbs.add(tcgb);
            } else if(null == detail) {
                detail = new GroupBuyDetail(attributes);
                if(!TextUtils.isEmpty(saleType) || !TextUtils.isEmpty(tag))
                    detail.markReady();;
            }
            if(!hasGroupBuys)
                hasGroupBuys = true;
        }
        if("tcgbs".equals(localName)) {
            inTcgbs = true;
            tcgbs = new ArrayList();
        }
        if("nearestvendor".equals(localName)) {
            nearestVendor = new Vendor(attributes);
        }
        if("gbvendor".equals(localName)) {
            // A new list for each gbvendor element discards any shops gathered under an earlier
            // one.
            vendors = new ArrayList();
        }
        if("vendors".equals(localName)) {
            for (int i = 0; i < attributes.getLength(); i++) {
                currentAttrName = attributes.getLocalName(i);
                currentAttrValue = attributes.getValue(currentAttrName);
                if("district".equals(currentAttrName)) {
                    district = currentAttrValue;
                }
            }
        }
        if("vendor".equals(localName)) {
            vendor = new Vendor(attributes);
        }

        if("pricetable".equals(localName)) {
            priceTable = new StringBuffer();
            for (int i = 0; i < attributes.getLength(); i++) {
                currentAttrName = attributes.getLocalName(i);
                currentAttrValue = attributes.getValue(currentAttrName);
                // The desc attribute becomes the detail's notice, so the detail must already exist
                // here.
                if("desc".equals(currentAttrName)) {
                    detail.setNotice(currentAttrValue);
                }
            }
        }
        
        if("td".equals(localName)) {
            inTd = true;
        }
        if("tl".equals(localName)) {
            inTl = true;
        }
        if("tf".equals(localName)) {
            inTf = true;
        }
        if("p".equals(localName)) {
            inP = true;
        }
        
        if("thumimg".equals(localName)) {
            thumbs = new ArrayList();
            inThumimg = true;
        }
        if ("img".equals(localName)) {
            if(inThumimg) {
                thumbs.add(new Thumimg(attributes));
            }
        }
        if("reminders".equals(localName)) {
            reminders = new StringBuffer();
            inReminders = true;
        }
        if("p".equals(localName)) {
            inP = true;
            if(inReminders) {
                // Paragraphs without a color attribute get the literal word color as their prefix.
                String tempColor = "color";
                for (int i = 0; i < attributes.getLength(); i++) {
                    currentAttrName = attributes.getLocalName(i);
                    currentAttrValue = attributes.getValue(currentAttrName);
                    if("color".equals(currentAttrName)) {
                        tempColor = currentAttrValue;
                    }
                }
                reminders.append(tempColor).append("<->");
            }
        }
    }

}

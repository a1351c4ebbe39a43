/*
 * Saves the login reply into shared preferences. The resp attributes become separate keys, and the
 * city list becomes one delimited string under citys. Each qs, os and ts section becomes a string
 * of id and name pairs. One StringBuffer is shared by the city, deletion and section builders, so
 * each clears it right after its value is stored. Staged keys are written by the base endDocument,
 * unless citys handling commits the editor first and so flushes everything staged before it.
 */
package com.elreza.tv.parser;

import android.content.Context;
import android.text.TextUtils;

import com.elreza.tv.entity.City;
import com.elreza.tv.response.BgLoginResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BgLoginHandler extends BaseResponseHandler {
	/**
	 * Created on the first citys element and never reset, so city elements must appear inside
	 * citys.
	 */
	private List cities;
	private boolean inQs;
	private boolean inOs;
	private boolean inTs;
	private StringBuffer buffer = new StringBuffer();
	private City currentCity;
	
	public BgLoginHandler(Context context) {
		super(context);
		this.response = new BgLoginResponse();
	}
	
	@Override
	public final void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		// The base startElement has already applied every resp attribute to the response, so these
		// getters return parsed values. For putString keys, a null value makes Android's editor
		// remove the key.
		if("resp".equals(localName)) {
			prefsEditor.putString("citystamp", ((BgLoginResponse)response).getCitystamp());
			String tempHotAreas = ((BgLoginResponse)response).getHa();		
			// Hot areas and hot city are only overwritten when the reply carries a value, so an
			// empty value keeps the stored one.
			if(!TextUtils.isEmpty(tempHotAreas))
				prefsEditor.putString("hotareas", tempHotAreas);
			String hw = ((BgLoginResponse)response).getHw();
			prefsEditor.putString("hw", hw);
			// Stored as true only for the exact string 1; any other value, including null, stores
			// false.
			prefsEditor.putBoolean("savepv", "1".equals(((BgLoginResponse)response).getPv()));
			prefsEditor.putString("qsstamp", ((BgLoginResponse)response).getQsstamp());
			prefsEditor.putString("osstamp", ((BgLoginResponse)response).getOsstamp());
			prefsEditor.putString("alipayurl", ((BgLoginResponse)response).getAlipayurl());
			prefsEditor.putString("hotcitystamp", ((BgLoginResponse)response).getHcstamp());
			String hc = ((BgLoginResponse)response).getHc();
			if(!TextUtils.isEmpty(hc))
				prefsEditor.putString("hotcity", hc);
			prefsEditor.putBoolean("msgcloseopen", "1".equals(((BgLoginResponse)response).getReceive()));
			
			//支付密码、绑定手机
			prefsEditor.putString("paypassword_url", ((BgLoginResponse)response).getPaypasswordurl());
			prefsEditor.putString("bindmobile_url", ((BgLoginResponse)response).getBindmobileurl());
			prefsEditor.putString("hasnewversion", ((BgLoginResponse)response).getNewver());
			prefsEditor.putString("hasnew_msgstamp", ((BgLoginResponse)response).getMsgstamp());
			prefsEditor.putString("refundurl", ((BgLoginResponse)response).getRefundurl());
			String newMsg = ((BgLoginResponse)response).getNewmsg();
			// An empty newmsg leaves the stored flag unchanged instead of clearing it.
			if(!TextUtils.isEmpty(newMsg)) {
				prefsEditor.putBoolean("hasnewmsg", "1".equals(newMsg));
			}
		}
		if("citys".equals(localName)) {
			// Sorting follows City's natural ordering. Each city is written as
			// code<->name<->pinyin<city>, e.g. 010<->Beijing<->bj<city>.
			Collections.sort(cities);
			City city = null;
			for(Iterator it=cities.iterator();it.hasNext();){
				city=(City)it.next();
				buffer.append(city.getCode()+"<->"+city.getName()+"<->"+city.getPinyin()+"<city>");
			}

			// This replaces the whole stored list with only the cities in this reply, including
			// any result of a del attribute saved when the element started. With no city elements,
			// the stored value stays as it was.
			if(cities != null && cities.size() > 0) {
				// commit writes every change staged on the shared editor so far, not only this
				// key.
				prefsEditor.putString("citys", buffer.toString()).commit();
				buffer.delete(0, buffer.length());
			}
		}
		if("qs".equals(localName)){
			inQs=false;  
			prefsEditor.putString("qs",buffer.toString());
			buffer.delete(0, buffer.length());
		}
		if("os".equals(localName)){
			inOs=false;
			prefsEditor.putString("os",buffer.toString());
			buffer.delete(0, buffer.length());
		}
		if("ts".equals(localName)){
			inTs=false;
			prefsEditor.putString("ts",buffer.toString());
			buffer.delete(0, buffer.length());
		}
		
	}

	 @Override
	    public final void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
	        super.startElement(uri, localName, name, attributes);
	        if("citys".equals(localName)) {
	            if(null==cities){
	                this.cities = new ArrayList();
	            }
	            for (int i = 0; i < attributes.getLength(); i++) {
	                currentAttrName = attributes.getLocalName(i);
	                currentAttrValue = attributes.getValue(currentAttrName);
	                // del holds comma-separated names. Every stored entry that contains one of
	                // them as a substring is removed, and the rest are re-joined with "<city>".
	                Map delMap = new HashMap();
	                if("del".equals(currentAttrName)) {
	                    // Example: stored 1<->Beijing<->bj<city>2<->Shanghai<->sh<city> with
	                    // del=Beijing splits into two entries, since split drops the trailing
	                    // empty one. Index 0 is removed, and 2<->Shanghai<->sh<city> is saved.
	                    String[] delCitys = currentAttrValue.split(",");
	                    String citys = prefs.getString("citys","");
	                    String[] allCitys = citys.split("<city>");
	                    //将数组转换成map，序号为下标
	                    if(allCitys != null ) {
	                        for(int p = 0; p < allCitys.length; p++) {
	                            delMap.put(p,allCitys[p]);
	                        }
	                    }
	                    //遍历map，从中删除含name的项
	                    for (String delCity: delCitys){
	                        for(int s = 0; s < allCitys.length; s++){
	                            String tempCity = (String)delMap.get(s);
	                            if(tempCity != null && tempCity.contains(delCity)){
	                                delMap.remove(s);
	                            }
	                        }
	                    }
	                    //map转字符串
	                    for(Object oResult:delMap.values()) {
	                        buffer.append(oResult);
	                        buffer.append("<city>");
	                    }
	                    prefsEditor.putString("citys",buffer.toString()).commit();
	                    buffer.delete(0, buffer.length());
	                }
	            }
	        }
	        if("city".equals(localName)) {
	            currentCity = new City();
	            // Only the code, name and py attributes are read; missing ones keep City's
	            // defaults.
	            for (int i = 0; i < attributes.getLength(); i++) {
	                currentAttrName = attributes.getLocalName(i);
	                currentAttrValue = attributes.getValue(currentAttrName);
	                if("code".equals(currentAttrName)) {
	                    currentCity.setCode(currentAttrValue);
	                }
	                if("name".equals(currentAttrName)) {
	                    currentCity.setName(currentAttrValue);
	                }
	                if("py".equals(currentAttrName)) {
	                    currentCity.setPinyin(currentAttrValue);
	                }
	            }
	            cities.add(currentCity);
	        }
	        if("qs".equals(localName)){
	            inQs=true;
	        }
	        if("os".equals(localName)){
	            inOs=true;
	        }
	        if("ts".equals(localName)){
	            inTs=true;
	        }
	        if("item".equals(localName)){
	            for (int i = 0; i < attributes.getLength(); i++) {
	                currentAttrName = attributes.getLocalName(i);
	                currentAttrValue = attributes.getValue(currentAttrName);
	                // Items are recorded only inside qs, os or ts. Each value is appended in
	                // attribute order, so <item id="3" name="Food"/> yields 3<->Food<item>.
	                if(inQs||inOs||inTs){
	                    if("id".equals(currentAttrName)){
	                        buffer.append(currentAttrValue).append("<->");
	                    }
	                    if("name".equals(currentAttrName)){
	                        buffer.append(currentAttrValue).append("<item>");
	                    }
	                }
	            }
	        }
	    }
}

/*
 * Parses a detail reply into a Twolvldetail made of info groups, each holding items that may carry
 * image lists. It also writes the text of the c element to a local HTML file named after the
 * detail id. Collections are created at start tags and attached at end tags. An imgs list goes to
 * the most recently opened item, and an item's end tag adds it to the current info.
 */
package com.elreza.tv.parser;

import android.content.Context;

import com.elreza.tv.entity.Thumimg;
import com.elreza.tv.entity.TwolvlInfo;
import com.elreza.tv.entity.TwolvlInfoItem;
import com.elreza.tv.entity.Twolvldetail;
import com.elreza.tv.response.TwolvldetailResponse;
import com.elreza.tv.utils.FileStore;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TwolvldetailHandler extends BaseResponseHandler {
	private Twolvldetail detail;
	private boolean inContent;
	private StringBuffer contentBuffer;
	private boolean inImgs;
	private List thumbs;
	private List infos;
	private boolean inInfo;
	private List infoItems;
    private TwolvlInfoItem infoItem;
    private TwolvlInfo info;
	private String detailId;
	
	public TwolvldetailHandler(Context context, String detailId) {
		super(context);
		this.response = new TwolvldetailResponse();
		this.detailId = detailId;
	}
	
	@Override
	public final void characters(char[] ch, int start, int length) throws SAXException {
		String tempStr = new String(ch, start, length);
		Pattern p = Pattern.compile("\\s|\\r|\\n|\\t");
		Matcher m = p.matcher(tempStr);		
		// Chunks made only of whitespace are dropped, even inside c, so a space delivered as its
		// own chunk between two text runs is lost from the saved content.
		if(m.replaceAll("").trim().equals("")) {
			
		} else {
			if(inContent) {
				contentBuffer.append(tempStr);
			}
			super.characters(ch, start, length);
		}
	}

	@Override
	public final void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {		
		super.startElement(uri, localName, name, attributes);
		if("c".equals(localName)) {
			inContent = true;
			contentBuffer = new StringBuffer();
		}
		if("gb".equals(localName)) {
			detail = new Twolvldetail();
			this.infos = new ArrayList();
		}
		if("info".equals(localName)) {
			this.info = new TwolvlInfo(attributes);
			inInfo = true;
			this.infoItems = new ArrayList();
		}
		if("item".equals(localName) && inInfo) {
			this.infoItem = new TwolvlInfoItem(attributes);
		};
		if("imgs".equals(localName)) {
			inImgs = true;
			thumbs = new ArrayList();
		}
		if("img".equals(localName)) {
			if(inImgs) {
				thumbs.add(new Thumimg(attributes));
			}
		}
	}
	
	@Override
	public final void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if("resp".equals(localName)) {
			if(response instanceof TwolvldetailResponse)
				((TwolvldetailResponse)this.response).setDetail(this.detail);
		}
		if("c".equals(localName)) {
			inContent = false;
			try{
				FileStore.getInstance();
				// Written as UTF-8 to detailId.html under .img. Any failure is swallowed and
				// parsing continues.
				FileStore.writeFile(context, ".img", detailId + ".html", contentBuffer.toString().getBytes("utf-8"));
			}catch (Exception e) {}
		}
		if("info".equals(localName)) {
			inInfo = false;
			this.info.setItems(this.infoItems);
			this.infos.add(this.info);
		}
		if("imgs".equals(localName)) {
			inImgs = false;
			// Thumbnails go to the item opened most recently, so imgs is expected inside an item.
			this.infoItem.setItems(thumbs);
		}
		if("item".equals(localName)){
			this.infoItems.add(this.infoItem);
		}
		
		// infos is created at gb start, so info elements need an enclosing gb.
		if("gb".equals(localName)) {
			this.detail.setItems(this.infos);
		}
	}
	
}

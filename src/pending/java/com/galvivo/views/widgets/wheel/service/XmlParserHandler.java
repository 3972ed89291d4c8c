/*
 * SAX handler that builds a province, city and district tree from XML attributes. startElement
 * creates a fresh model for each opening tag, and endElement adds the finished element to the one
 * open above it. The fields province, city and district therefore hold the current element at each
 * level.
 */
package com.galvivo.views.widgets.wheel.service;

import com.galvivo.views.widgets.wheel.model.CityModel;
import com.galvivo.views.widgets.wheel.model.DistrictModel;
import com.galvivo.views.widgets.wheel.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML Parser class
 *
 */

public class XmlParserHandler extends DefaultHandler {

	/**
	 * Store provinces, cities and districts
	 */
	private List<ProvinceModel> provinces = new ArrayList<>();

	public XmlParserHandler() { }

	/**
	 * Get parsed data list
	 * @return data list
	 */
	public List<ProvinceModel> getProvinces(){
		// Returns the live list, not a copy; reusing the handler for a second parse appends to it.
		return provinces;
	}

	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Relies on nesting: a district closed outside any city joins whichever city was opened
		// last.
		if (qName.equals("district")) {
			city.getDistrictList().add(district);
		} else if (qName.equals("city")) {
			province.getCityList().add(city);
		} else if (qName.equals("province")) {
			provinces.add(province);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	}

	ProvinceModel province = new ProvinceModel();
	CityModel city = new CityModel();
	DistrictModel district = new DistrictModel();

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (qName.equals("province")) {
			province = new ProvinceModel();
			// Attributes are read by position, so the name must come first and a district's code
			// second.
			province.setName(attributes.getValue(0));
			province.setCityList(new ArrayList<>());
		} else if (qName.equals("city")) {
			city = new CityModel();
			city.setName(attributes.getValue(0));
			city.setDistrictList(new ArrayList<>());
		} else if (qName.equals("district")) {
			district = new DistrictModel();
			district.setName(attributes.getValue(0));
			district.setCode(attributes.getValue(1));
		}
	}

}

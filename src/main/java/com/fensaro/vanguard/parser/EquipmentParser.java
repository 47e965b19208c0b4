/*
 * Turns an equipment-layout XML response into a list of Equipment entries, one for each
 * EquipmentInfo or RoomElements block. A block's start tag creates a fresh entry for the following
 * field tags to fill, and its end tag stamps the entry with the current layout image, size and
 * fixed-format flag before appending it. Those document-level values are held in fields as they
 * are read, so each entry gets the values seen before its block closed.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.Equipment;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EquipmentParser {

	private Equipment equipment;
	private ArrayList<Equipment> equipmentList;
	/**
	 * True while inside a RoomElements block; set when the block starts and cleared when it closes.
	 */
	private boolean isRoomElement;
	private String imageValue;
	private String roomImageValue;
	/**
	 * Stays 0 when no EquipmentSize tag comes before a block closes, and isUseFixedFormat likewise
	 * stays false.
	 */
	int equipmentSize;
	boolean isUseFixedFormat;

	public EquipmentParser() {
		// Gives field tags that appear before the first block an object to write to; it is
		// replaced when the first block starts.
		equipment = new Equipment();
		equipmentList = new ArrayList<Equipment>();
	}

	public ArrayList<Equipment> parse(String xml) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(xml);

			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						// Image tags outside a room element set the shared layout value.
						if (!isRoomElement && name.equalsIgnoreCase("Image")) {
							imageValue = parser.nextText();
						} else if (name.equalsIgnoreCase("EquipmentSize")) {
							// Here and for XPos, YPos and IsBooked, non-numeric text throws
							// NumberFormatException, which parse does not catch, so it reaches the
							// caller.
							equipmentSize = Integer.parseInt(parser.nextText());
						} else if (name.equalsIgnoreCase("UseFixedFormat")) {
							isUseFixedFormat = Boolean.parseBoolean(parser.nextText());
						}
							else if (name.equalsIgnoreCase("EquipmentInfo") || name.equalsIgnoreCase("RoomElements")) {
							equipment = new Equipment();
							isRoomElement = name.equalsIgnoreCase("RoomElements");
							// Cleared for each block so that one room's image never carries over:
							// a room with Image "b" gets "b", and a following EquipmentInfo falls
							// back to the shared image.
							roomImageValue = null;
						} else if (name.equalsIgnoreCase("EquipmentName")) {
							equipment.setEquipmentName(parser.nextText());
						} else if (name.equalsIgnoreCase("XPos")) {
							equipment.setxPos(Integer.parseInt(parser.nextText()));
						} else if (name.equalsIgnoreCase("YPos")) {
							equipment.setyPos(Integer.parseInt(parser.nextText()));
						} else if (name.equalsIgnoreCase("EquipmentMapId")) {
							equipment.setEqId(parser.nextText());
						} else if (name.equalsIgnoreCase("IsMemAssociated")) {
							equipment.setMemberAssociated(Boolean.parseBoolean(parser.nextText()));
						} else if (name.equalsIgnoreCase("IsBooked")) {
							equipment.setBooked(Integer.parseInt(parser.nextText()));
						} else if (name.equalsIgnoreCase("RoomElements")) {
							isRoomElement = true;
						} else if (isRoomElement && name.equalsIgnoreCase("XPos")) {
							equipment.setxPos(Integer.parseInt(parser.nextText()));
						} else if (isRoomElement && name.equalsIgnoreCase("YPos")) {
							equipment.setyPos(Integer.parseInt(parser.nextText()));
						} else if (isRoomElement && name.equalsIgnoreCase("Image")) {
							roomImageValue = parser.nextText();
						}

						break;
					case XmlPullParser.END_TAG:
						String name1 = parser.getName();
						if (name1.equalsIgnoreCase("EquipmentInfo") || name1.equalsIgnoreCase("RoomElements")) {
							// Entries share the last seen layout image unless the room has its own,
							// plus the size and format settings
							equipment.setImage(roomImageValue != null ? roomImageValue : imageValue);
							equipment.setEquipmentSize(equipmentSize);
							equipment.setUseFixedFormat(isUseFixedFormat);
							equipmentList.add(equipment);
							isRoomElement = false;
						}

						break;
				}
				event = parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return equipmentList;
	}
}

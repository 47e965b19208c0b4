/*
 * Reads a guest-profile XML response into one EditMemberInfo by walking pull-parser events from
 * the start of the document to its end. Start tags either set context flags (sub-guest section,
 * primary address, member phone, emergency phone) or copy an element's text into the result, and
 * end tags close those contexts. Phone entries are built one at a time and kept in a list that is
 * attached to the result only when Member_GetMemberInfoResult closes. All state lives in instance
 * fields that parse never resets, so a second call on the same instance writes into the same
 * object and list.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.EditMemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.PhoneNumber;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EditGuestParser {

    /**
     * Created once in the constructor and returned at the end of parse, even when an XML or read
     * error cuts the walk short.
     */
    private final EditMemberInfo mService;
    /**
     * Replaced at each MemberPhoneInfo start tag and added to phNumber when that element closes.
     */
    private PhoneNumber phoneNumber;
    private final ArrayList<PhoneNumber> phNumber;
    /**
     * Set at the SubGuests start tag and never cleared, so every field tag after that point is
     * ignored and sub-guest data stays out of the main record.
     */
    private boolean isSubmember;
    /**
     * True between a MemberPhoneInfo start and end tag; it routes Number and PhoneType to the
     * current phone entry, and the end-tag check on it stops an entry from being added twice.
     */
    private boolean insideMemberInfo;
    private boolean isInMemberAddressList;
    /**
     * Marks that the next Number belongs to the emergency contact; it is cleared once that Number
     * is read, so later Number tags outside a phone block are ignored.
     */
    private boolean isEmergencyPhNo;

    public EditGuestParser(){
        mService= new EditMemberInfo();
        phNumber = new ArrayList<>();
    }

    public  EditMemberInfo parse(String xml) {
    try {
        XmlPullParser parser = ParserUtils.newPullParser(xml);
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (name.equalsIgnoreCase("SubGuests")) {
                        isSubmember = true;
                    } else if (!isSubmember && name.equalsIgnoreCase("Salutation")) {
                        // nextText returns the element's text and leaves the parser on that
                        // element's end tag, which the next() call at the bottom then steps past,
                        // so these end tags never reach the END_TAG case.
                        mService.setSalutation(parser.nextText());
                    } else if (!isSubmember && name.equalsIgnoreCase("FirstName")) {
                        mService.setFirstName(parser.nextText());
                    } else if (!isSubmember && name.equalsIgnoreCase("LastName")) {
                        mService.setLastName(parser.nextText());
                    } else if (!isSubmember && name.equalsIgnoreCase("MaritalStatus")) {
                        mService.setMartialStatus(parser.nextText());
                    } else if (!isSubmember && name.equalsIgnoreCase("PrimaryAddress")) {
                        isInMemberAddressList = true;
                    } else if (isInMemberAddressList && !isSubmember && name.equalsIgnoreCase("ZipID")) {
                        // Empty or non-numeric text leaves the zip id unset and parsing continues.
                        try {
                            mService.setZipId(Integer.parseInt(parser.nextText()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else if (isInMemberAddressList && !isSubmember && name.equalsIgnoreCase("City")) {
                        mService.setCity(parser.nextText());
                    } else if (isInMemberAddressList && !isSubmember && name.equalsIgnoreCase("State")) {
                        mService.setState(parser.nextText());
                    } else if (isInMemberAddressList && !isSubmember && name.equalsIgnoreCase("PostalCode")) {
                        mService.setPostalCode(parser.nextText());
                    } else if (isInMemberAddressList && !isSubmember && name.equalsIgnoreCase("Address1")) {
                        mService.setAddress(parser.nextText());
                    } else if (isInMemberAddressList && !isSubmember && name.equalsIgnoreCase("Address2")) {
                        mService.setAddress2(parser.nextText());
                    } else if (isInMemberAddressList && !isSubmember && name.equalsIgnoreCase("Address3")) {
                        mService.setAddress3(parser.nextText());
                    } else if (!isSubmember && name.equalsIgnoreCase("EmailAddress")) {
                        mService.setEmail1(parser.nextText());
                    } else if (!isSubmember && name.equalsIgnoreCase("EmailAddress2")) {
                        mService.setEmail2(parser.nextText());
                    } else if (!isSubmember && name.equalsIgnoreCase("EmailAddress3")) {
                        mService.setEmail3(parser.nextText());
                    }  else if (!isSubmember && name.equalsIgnoreCase("MemberPhoneInfo")) {
                        phoneNumber = new PhoneNumber();
                        insideMemberInfo = true;
                    }  else if (!isSubmember && name.equalsIgnoreCase("Number")
                            && insideMemberInfo) {
                        phoneNumber.setStrPhNumber(parser.nextText());
                    } else if (!isSubmember && name.equalsIgnoreCase("PhoneType")
                            && insideMemberInfo) {
                        phoneNumber.setType(parser.nextText());
                    } else if (!isSubmember && name.equalsIgnoreCase("EmergencyContact")) {
                        mService.setEmergencyName(parser.nextText());
                    } else if (!isSubmember && name.equalsIgnoreCase("EmergencyPhoneInfo")) {
                        isEmergencyPhNo = true;
                    } else if (!isSubmember && name.equalsIgnoreCase("Number")
                            && isEmergencyPhNo) {
                        mService.setPhEmergency(parser.nextText());
                        isEmergencyPhNo = false;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String nameTag = parser.getName();
                    if (nameTag.equalsIgnoreCase("Member_GetMemberInfoResult")) {
                        // setPhNumber is called only here and only with a non-empty list, so a
                        // document that never closes this element or has no MemberPhoneInfo leaves
                        // the phone list unset.
                        if (mService != null && !phNumber.isEmpty()) {
                            mService.setPhNumber(phNumber);
                        }
                    } else if (nameTag.equalsIgnoreCase("MemberPhoneInfo") && phoneNumber != null && insideMemberInfo) {
                        phNumber.add(phoneNumber);
                        insideMemberInfo = false;
                    } else if (nameTag.equalsIgnoreCase("PrimaryAddress") && isInMemberAddressList) {
                        isInMemberAddressList = false;
                    }

                    break;

            }
            event = parser.next();
        }

    } catch (XmlPullParserException e) {
        // Malformed XML or a read failure ends the loop; fields set so far are kept and the partly
        // filled object is returned.
        e.printStackTrace();
    } catch (IOException e) {
        e.printStackTrace();
    }
    return mService;
}
}

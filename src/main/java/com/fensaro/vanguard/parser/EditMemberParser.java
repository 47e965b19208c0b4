/*
 * Builds one EditMemberInfo from a member-profile XML response in a single pass over pull-parser
 * events. Start tags either switch context flags for the sub-member section, the primary address,
 * a member phone block or the emergency phone, or copy element text into the result. End tags
 * close the phone and address contexts, and the closing Member_GetMemberInfoResult tag attaches
 * the collected phone list. State is kept in fields that are never reset, so each instance
 * accumulates across calls to parse.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.EditMemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.PhoneNumber;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EditMemberParser {

    /**
     * The one result object, made in the constructor and returned by parse even after an XML or
     * read error.
     */
    private final EditMemberInfo mService;
    private PhoneNumber phoneNumber;
    private final ArrayList<PhoneNumber> phNumber;
    /**
     * Turned on by the SubMembers start tag and never turned off, so no field after the sub-member
     * section begins reaches the main record.
     */
    private boolean isSubmember;
    /**
     * Marks an open MemberPhoneInfo element: Number and PhoneType go to the current entry, and the
     * entry is added only once, at its matching end tag.
     */
    private boolean insideMemberInfo;
    private boolean isInMemberAddressList;
    /**
     * Sends exactly one following Number to the emergency phone, then is cleared.
     */
    private boolean isEmergencyPhNo;

    public EditMemberParser(){
        mService= new EditMemberInfo();
        phNumber = new ArrayList<>();
    }

    public EditMemberInfo parse(final String xml) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(xml);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // This check runs before every field branch and carries no guard of its
                        // own, so a SubMembers tag is recognised anywhere in the document.
                        if (name.equalsIgnoreCase("SubMembers")) {
                            isSubmember = true;
                        } else if (!isSubmember && name.equalsIgnoreCase("Salutation")) {
                            // nextText leaves the parser on the element's end tag, which next()
                            // then skips, so closing tags of text fields never reach the END_TAG
                            // case.
                            mService.setSalutation(parser.nextText());
                        } else if (!isSubmember && name.equalsIgnoreCase("FirstName")) {
                            mService.setFirstName(parser.nextText());
                        } else if (!isSubmember && name.equalsIgnoreCase("LastName")) {
                            mService.setLastName(parser.nextText());
                        } else if (!isSubmember && name.equalsIgnoreCase("MaritalStatus")) {
                            mService.setMartialStatus(parser.nextText());
                        } else if (!isSubmember && name.equalsIgnoreCase("PrimaryAddress")) {
                            isInMemberAddressList = true;
                        } else if (isInMemberAddressList && !isSubmember && name.equalsIgnoreCase("PostalCode")) {
                            mService.setPostalCode(parser.nextText());
                        } else if (isInMemberAddressList && !isSubmember && name.equalsIgnoreCase("City")) {
                            mService.setCity(parser.nextText());
                        } else if (isInMemberAddressList && !isSubmember && name.equalsIgnoreCase("ZipID")) {
                            // A blank ZipID is skipped; a non-numeric one throws NumberFormatException,
                            // which is not caught here and escapes parse.
                            String zipId = parser.nextText();
                            // Trimming lets padded text parse, e.g. " 1042 " gives 1042, while
                            // text of only spaces trims to empty and leaves the zip id unset.
                            if (!zipId.trim().isEmpty()) {
                                mService.setZipId(Integer.parseInt(zipId.trim()));
                            }
                        } else if (isInMemberAddressList && !isSubmember && name.equalsIgnoreCase("State")) {
                            mService.setState(parser.nextText());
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
                            // The phone list is handed over only at this closing tag and only when
                            // non-empty; without this tag setPhNumber is never called.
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
            // A parse or read failure stops the loop and keeps every value already set; the
            // partial object is returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mService;
    }


}

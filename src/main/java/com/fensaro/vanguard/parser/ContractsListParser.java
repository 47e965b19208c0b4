/*
 * Reads contract XML into a list of ContractsListInfo. An Addendum start tag creates an entry, and
 * its child tags fill id, contract guid, change date, type, format and the Bytes text. The
 * Addendum end tag then appends the entry. The list is created once in the constructor and never
 * cleared, so repeated parse calls on one instance add to the same list.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.ContractsListInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a contract list into a list of ContractsListInfo.
 */
public class ContractsListParser {

    /**
     * Created in the constructor, and returned directly by each parse call.
     */
    private List<ContractsListInfo> mContractsList;
    /**
     * The entry being filled, replaced at each Addendum start tag.
     */
    private ContractsListInfo mContracts;

    public ContractsListParser() {
        mContractsList = new ArrayList<ContractsListInfo>();
    }

    /**
     * Parses the contract XML service data.
     *
     * @return list of ContractsListInfo
     */
    public List<ContractsListInfo> parse(String xml) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(xml);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equalsIgnoreCase("Addendum")) {
                            mContracts = new ContractsListInfo();
                        } else if (name.equalsIgnoreCase("AddendumId")) {
                            // Integer.parseInt throws NumberFormatException for empty or
                            // non-numeric text. Neither catch below handles it, so it leaves
                            // parse.
                            mContracts.setAddendumId(Integer.parseInt(parser.nextText()));
                        } else if (name.equalsIgnoreCase("ContractGuid")) {
                            mContracts.setContractGuid(parser.nextText());
                        } else if (name.equalsIgnoreCase("DateChanged")) {
                            mContracts.setDateChanged(parser.nextText());
                        } else if (name.equalsIgnoreCase("AddendumType")) {
                            mContracts.setAddendumType(parser.nextText());
                        } else if (name.equalsIgnoreCase("Format")) {
                            mContracts.setFormat(parser.nextText());
                        } else if (name.equalsIgnoreCase("Bytes")) {
                            // Bytes is stored as the raw element text, with no decoding in this
                            // class.
                            mContracts.setBytes(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equalsIgnoreCase("Addendum")
                                && mContracts != null) {
                            // Each Addendum adds one entry, and an Addendum cut off by a parse
                            // error is not added.
                            mContractsList.add(mContracts);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mContractsList;
    }
}

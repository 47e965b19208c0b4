package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.CheckMemberHasSeriesSaleForSerive;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CheckMemberHasSeriesSaleForSeriveParser {
    private boolean isParentException;
    private boolean isException;
    private CheckMemberHasSeriesSaleForSerive mCheckMemberHasSeriesSaleForSerive;

    public CheckMemberHasSeriesSaleForSerive parse(String xml) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(xml);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equalsIgnoreCase("CheckMemberHasSeriesSaleForSeriveResult")) {
                            mCheckMemberHasSeriesSaleForSerive = new CheckMemberHasSeriesSaleForSerive();
                        }
                        if (name.equalsIgnoreCase("Exception")) {
                            isParentException = true;
                        }
                        if (isParentException && name.equalsIgnoreCase("Message")) {
                            mCheckMemberHasSeriesSaleForSerive.setErrorMsg(parser.nextText());
                        }
                        if (name.equalsIgnoreCase("IsException")) {
                            isException = true;
                        }
                        if (isException && !isParentException && name.equalsIgnoreCase("Message")) {
                            mCheckMemberHasSeriesSaleForSerive.setErrorMsg(parser.nextText());
                        } else if (name.equalsIgnoreCase("Value")) {
                            mCheckMemberHasSeriesSaleForSerive.setValue(parser.nextText());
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
        return mCheckMemberHasSeriesSaleForSerive;
    }
}

/*
 * Turns an XML response into a list of Category objects in one pass over its pull-parser events. A
 * CategoryInfo start tag opens a new Category in mCategory. The CategoryId, CategoryGuid and
 * CategoryName tags fill it, and the CategoryInfo end tag appends it to mCategoryList. Tag names
 * are matched without regard to case.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.Category;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parsing all available categories.
 */
public class GetCategoriesParser {

    /**
     * Filled by parse and never cleared, so a second parse on the same instance appends to the
     * categories of the first.
     */
    private final List<Category> mCategoryList = new ArrayList<Category>();
    /**
     * The entry being built; it still points at the last entry after that entry is added.
     */
    private Category mCategory;

    public List<Category> parse(String xmlResponse) {
        try {
            XmlPullParser xmlPullParser = ParserUtils.newPullParser(xmlResponse);
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("CategoryInfo")) {
                            mCategory = new Category();
                        } else if (name.equalsIgnoreCase("CategoryId")) {
                            // nextText reads the element's text and leaves the parser on that
                            // element's end tag, so this end tag never reaches the END_TAG case
                            // below.
                            mCategory.setCategoryId(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("CategoryGuid")) {
                            mCategory.setCategoryGuid(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("CategoryName")) {
                            mCategory.setCategoryName(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("CategoryInfo") && mCategory != null) {
                            mCategoryList.add(mCategory);
                        }
                        break;
                }
                event = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            // On a parse or read error the loop stops, and the list returned holds only the
            // categories whose end tag was reached before the error.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mCategoryList;
    }
}

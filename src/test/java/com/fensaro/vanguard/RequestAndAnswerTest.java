/*
 * Tests of request and answer handling: one fills a raw XML request template through
 * Util.sanitizedReplaceWithoutEncode, and two read canned SOAP answers with AuthMemberParser and
 * OlsSettingsParser. Each test checks the result's content, not the order of the steps.
 */
package com.fensaro.vanguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.parser.AuthMemberParser;
import com.fensaro.vanguard.parser.OlsSettingsParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A request template read and filled as the presenters do, and an answer read by its parser. */
@RunWith(RobolectricTestRunner.class)
public class RequestAndAnswerTest {

	@Test
	public void templateIsReadAndEveryPlaceholderFilled() {
		// Loads the addtocartsch template from raw resources as one string, before any
		// placeholders are filled.
		String xml = Util.getXmlResource(R.raw.addtocartsch, RuntimeEnvironment.getApplication());
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", "ticket");
		// Replacing the whole providerId element with an empty string removes it entirely, as the
		// later assertFalse checks.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "<apis:providerId>##PROVIDERID##</apis:providerId>", "");
		// A null value leaves the element empty, giving "<apis:siteId></apis:siteId>".
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##SITEID##", null);
		// The Java literal is a\$b; the asserted result is a$b, so the backslash before the dollar
		// sign is dropped.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##", "a\\$b");
		// An unescaped "$1" is kept as written instead of being read as a group reference, giving
		// ">Fitness$1<".
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##DURATION##", "Fitness$1");

		assertTrue(xml.contains("<apis:authTicket>ticket</apis:authTicket>"));
		assertFalse(xml.contains("providerId"));
		assertTrue(xml.contains("<apis:siteId></apis:siteId>"));
		assertTrue(xml.contains(">a$b<"));
		assertTrue(xml.contains(">Fitness$1<"));
	}

	@Test
	public void loginAnswerAndFaultAreRead() {
		MemberInfo member = new AuthMemberParser().parse("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<AuthenticateMobileMemberResponse><AuthenticateMobileMemberResult><MemberTicket><Value>T1</Value></MemberTicket>"
				+ "<MemberId>5001</MemberId><MemberNumber>10001</MemberNumber><Name>Alex Morgan</Name><ScanCode>10001SC</ScanCode>"
				+ "</AuthenticateMobileMemberResult></AuthenticateMobileMemberResponse></soap:Body></soap:Envelope>");
		// A successful answer has no error message. The MemberTicket Value "T1" becomes the member
		// token.
		assertNull(member.getErrorMessage());
		assertEquals("T1", member.getMemberToken());
		assertEquals("Alex Morgan", member.getName());

		MemberInfo fault = new AuthMemberParser().parse("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<AuthenticateMobileMemberResponse><AuthenticateMobileMemberResult><Exception><Message>Invalid user name or password</Message>"
				+ "</Exception></AuthenticateMobileMemberResult></AuthenticateMobileMemberResponse></soap:Body></soap:Envelope>");
		// An Exception element's Message becomes the error message of the returned MemberInfo.
		assertEquals("Invalid user name or password", fault.getErrorMessage());
	}

	@Test
	public void siteSettingsAnswerKeepsTheMerchantNumber() {
		MemberInfo settings = new OlsSettingsParser().parse("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<GetOlsSettingsResponse><GetOlsSettingsResult><Value><OlsSettings><MerchantNumber>4445012345678</MerchantNumber>"
				+ "</OlsSettings></Value></GetOlsSettingsResult></GetOlsSettingsResponse></soap:Body></soap:Envelope>");
		// The thirteen-digit merchant number comes back as the same string, with no digits lost.
		assertEquals("4445012345678", settings.getOlsSettings().getMerchantNumber());
	}
}

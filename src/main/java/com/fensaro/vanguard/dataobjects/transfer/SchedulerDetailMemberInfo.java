package com.fensaro.vanguard.dataobjects.transfer;

import java.io.Serializable;

/**
 * All the member related information of scheduler detail screen
 * 
 */
public class SchedulerDetailMemberInfo implements Serializable
{
	private String	MemberId;
	private String	memberName;
	private String	MemNum;
	private String	TimeBook;
	/**
	 * A string, not a boolean, so the caller decides how to read its text.
	 */
	private String	IsNonMember;

	private boolean	IsHost;
	private String	PayStatus;
	private String	Email;
	private String	TotalCurrentSS;
	private String	TotalAvailSS;
	private boolean	IsCheckin;
	private boolean isException;
	private String errorMsg;
	private String memSiteId;
	/**
	 * The only field with a non-null default; getMessage returns empty text rather than null until
	 * it is set.
	 */
	private String message = "";
	/**
	 * Kept apart from IsCheckin; the two check-in flags are set independently, and readers must
	 * pick the one that matches their source.
	 */
	private boolean hasMemberCheckedIn;
	private boolean hasMemberPaid;
	

	public boolean isHasMemberCheckedIn()
	{
		return hasMemberCheckedIn;
	}

	public void setHasMemberCheckedIn(final boolean hasMemberCheckedIn)
	{
		this.hasMemberCheckedIn = hasMemberCheckedIn;
	}

	public boolean isHasMemberPaid() {
		return hasMemberPaid;
	}

	public void setHasMemberPaid(final boolean hasMemberPaid) {
		this.hasMemberPaid = hasMemberPaid;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(final String memberName) {
		this.memberName = memberName;
	}

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(final String memberId) {
		MemberId = memberId;
	}

	public String getMemNum() {
		return MemNum;
	}

	public void setMemNum(final String memNum) {
		MemNum = memNum;
	}

	public String getTimeBook() {
		return TimeBook;
	}

	public void setTimeBook(final String timeBook) {
		TimeBook = timeBook;
	}

	/**
	 * @return the isNonMember
	 */
	public String getIsNonMember()
	{
		return IsNonMember;
	}

	/**
	 * @param isNonMember
	 *            the isNonMember to set
	 */
	public void setIsNonMember(final String isNonMember)
	{
		IsNonMember = isNonMember;
	}

	public boolean isHost() {
		return IsHost;
	}

	/**
	 * The setter is named setIsHost while the getter is isHost, so bean-style tools that pair the
	 * two by name may not match them.
	 */
	public void setIsHost(final boolean isHost) {
		IsHost = isHost;
	}

	public String getPayStatus() {
		return PayStatus;
	}

	public void setPayStatus(final String payStatus) {
		PayStatus = payStatus;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(final String email) {
		Email = email;
	}

	public String getTotalCurrentSS() {
		return TotalCurrentSS;
	}

	public void setTotalCurrentSS(final String totalCurrentSS) {
		TotalCurrentSS = totalCurrentSS;
	}

	public String getTotalAvailSS() {
		return TotalAvailSS;
	}

	public void setTotalAvailSS(final String totalAvailSS) {
		TotalAvailSS = totalAvailSS;
	}

	/**
	 * @return the isCheckin
	 */
	public boolean isCheckin()
	{
		return IsCheckin;
	}

	/**
	 * @param isCheckin
	 *            the isCheckin to set
	 */
	public void setIsCheckin(final boolean isCheckin)
	{
		IsCheckin = isCheckin;
	}

	/**
	 * @return the isException
	 */
	public boolean isException()
	{
		return isException;
	}

	/**
	 * @param isException
	 *            the isException to set
	 */
	public void setIsException(final boolean isException)
	{
		this.isException = isException;
	}

	/**
	 * @return the errorMsg
	 */
	public String getErrorMsg()
	{
		return errorMsg;
	}

	/**
	 * @param errorMsg
	 *            the errorMsg to set
	 */
	public void setErrorMsg(final String errorMsg)
	{
		this.errorMsg = errorMsg;
	}

	/**
	 * Get message from checkIn Response for memName
	 * @return
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Set message in the response 
	 * 
	 * @param message
	 */
	public void setMessage(final String message) {
		this.message = message;
	}

	/**
	 * @return the memSiteId
	 */
	public String getMemSiteId() {
		return memSiteId;
	}

	/**
	 * @param memSiteId the memSiteId to set
	 */
	public void setMemSiteId(final String memSiteId) {
		this.memSiteId = memSiteId;
	}
	

	

}

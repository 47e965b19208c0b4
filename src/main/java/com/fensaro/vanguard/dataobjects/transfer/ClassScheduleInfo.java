package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Pojo Class for Class Results
 * 
 * 
 */
public class ClassScheduleInfo {

	/**
	 * Times, dates, capacity and fees are all kept as unparsed strings, so any arithmetic or
	 * ordering needs parsing at the point of use.
	 */
	private String startTime;
	private String endTime;
	private String className;
	private String instructor;
	private String categoryName;
	private String bioUrl;
	private String capacity;
	private String scheduleId;
	private String location;
	private String scheduleGuid;
	private String classDate;
	private String fees;
	private String memFees;
	private String nonMemFees;
	/**
	 * These counts default to zero; with memMax at zero a full-class check such as memRolled >=
	 * memMax is already true, so an unset max makes the class look full.
	 */
	private int memMax;
	/**
	 * Waiting-list limit; compare with memWaiting, e.g. waitingMax 5 and memWaiting 5 means no
	 * waiting spot left.
	 */
	private int waitingMax;
	private int memRolled;
	private int memWaiting;
	/**
	 * Only a display switch; capacity and the counts are filled in whether or not this is true.
	 */
	private boolean showCapacity;
	private boolean isSubInstructor;
	private boolean isClassWalkIn;
	/**
	 * Cancelled, booking closed and clickable are separate flags; none of them sets another, so
	 * code that decides on booking has to check each one.
	 */
	private boolean isCancelled;
	private boolean isBookingClosed;
	private boolean isClickable;
	/**
	 * @return the scheduleGuid
	 */
	public String getScheduleGuid()
	{
		return scheduleGuid;
	}

	/**
	 * @param scheduleGuid
	 *            the scheduleGuid to set
	 */
	public void setScheduleGuid(final String scheduleGuid)
	{
		this.scheduleGuid = scheduleGuid;
	}

	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime
	 *            the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime
	 *            the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * @param className
	 *            the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * @return the instructor
	 */
	public String getInstructor() {
		return instructor;
	}

	/**
	 * @param instructor
	 *            the instructor to set
	 */
	public void setInstructor(String instructor) {
		this.instructor = instructor;
	}

	/**
	 * @return the categoryName
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * @param categoryName
	 *            the categoryName to set
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * @param location
	 *            the location to set
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * @return the bioUrl
	 */
	public String getBioUrl() {
		return bioUrl;
	}

	/**
	 * @param bioUrl
	 *            the bioUrl to set
	 */
	public void setBioUrl(String bioUrl) {
		this.bioUrl = bioUrl;
	}

	/**
	 * @return the capacity
	 */
	public String getCapacity() {
		return capacity;
	}

	/**
	 * @param capacity
	 *            the capacity to set
	 */
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	/**
	 * @return the scheduleId
	 */
	public String getScheduleId() {
		return scheduleId;
	}

	/**
	 * @param scheduleId
	 *            the scheduleId to set
	 */
	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	/**
	 * @return the showCapacity
	 */
	public boolean isShowCapacity() {
		return showCapacity;
	}

	/**
	 * @param showCapacity
	 *            the showCapacity to set
	 */
	public void setShowCapacity(boolean showCapacity) {
		this.showCapacity = showCapacity;
	}

	/**
	 * @return the isSubInstructor
	 */
	public boolean isSubInstructor() {
		return isSubInstructor;
	}

	/**
	 * @param isSubInstructor
	 *            the isSubInstructor to set
	 */
	public void setSubInstructor(boolean isSubInstructor) {
		this.isSubInstructor = isSubInstructor;
	}

	/**
	 * @return the classDate
	 */
	public String getClassDate() {
		return classDate;
	}

	/**
	 * @param classDate
	 *            the classDate to set
	 */
	public void setClassDate(String classDate) {
		this.classDate = classDate;
	}

	/**
	 * @return the memRolled
	 */
	public int getMemRolled() {
		return memRolled;
	}

	/**
	 * @param memRolled
	 *            the memRolled to set
	 */
	public void setMemRolled(int memRolled) {
		this.memRolled = memRolled;
	}

	/**
	 * @return the memMax
	 */
	public int getMemMax() {
		return memMax;
	}

	/**
	 * @param memMax
	 *            the memMax to set
	 */
	public void setMemMax(int memMax) {
		this.memMax = memMax;
	}

	/**
	 * @return the waitingMax
	 */
	public int getWaitingMax() {
		return waitingMax;
	}

	/**
	 * @param waitingMax
	 *            the waitingMax to set
	 */
	public void setWaitingMax(int waitingMax) {
		this.waitingMax = waitingMax;
	}

	/**
	 * @return the memWaiting
	 */
	public int getMemWaiting() {
		return memWaiting;
	}

	/**
	 * @param memWaiting
	 *            the memWaiting to set
	 */
	public void setMemWaiting(int memWaiting) {
		this.memWaiting = memWaiting;
	}

	/**
	 * @return the fees
	 */
	public String getFees() {
		return fees;
	}

	/**
	 * @param fees
	 *            the fees to set
	 */
	public void setFees(String fees) {
		this.fees = fees;
	}

	/**
	 * @return the isClassWalkIn
	 */
	public boolean isClassWalkIn() {
		return isClassWalkIn;
	}

	/**
	 * @param isClassWalkIn
	 *            the isClassWalkIn to set
	 */
	public void setClassWalkIn(boolean isClassWalkIn) {
		this.isClassWalkIn = isClassWalkIn;
	}

	/**
	 * @return the isCancelled
	 */
	public boolean isCancelled() {
		return isCancelled;
	}

	/**
	 * @param isCancelled
	 *            the isCancelled to set
	 */
	public void setCancelled(boolean isCancelled) {
		this.isCancelled = isCancelled;
	}
	/**
	 * @return the isBookingClosed
	 */
	public boolean isBookingClosed()
	{
		return isBookingClosed;
	}

	/**
	 * @param isBookingClosed
	 *            the isBookingClosed to set
	 */
	public void setBookingClosed(final boolean isBookingClosed)
	{
		this.isBookingClosed = isBookingClosed;
	}

	/**
	 * @return the memFees
	 */
	public String getMemFees()
	{
		return memFees;
	}

	/**
	 * @param memFees
	 *            the memFees to set
	 */
	public void setMemFees(final String memFees)
	{
		this.memFees = memFees;
	}

	/**
	 * @return the nonMemFees
	 */
	public String getNonMemFees()
	{
		return nonMemFees;
	}

	/**
	 * @param nonMemFees
	 *            the nonMemFees to set
	 */
	public void setNonMemFees(final String nonMemFees)
	{
		this.nonMemFees = nonMemFees;
	}

	/**
	 * @return the isClickable
	 */
	public boolean isClickable()
	{
		return isClickable;
	}

	/**
	 * @param isClickable the isClickable to set
	 */
	public void setClickable(final boolean isClickable)
	{
		this.isClickable = isClickable;
	}

}

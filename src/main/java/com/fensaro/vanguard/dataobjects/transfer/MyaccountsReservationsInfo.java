package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Information about the reservations list
 * 
 * <p>
 * Contains an information about the reservations imformattion
 * </p>
 * 
 * 
 */
public class MyaccountsReservationsInfo {

	private String scheduleId;
	private String scheduleGuid;
	private String scheduleName;
	private String siteId;
	private String siteName;
	private String type;
	private Sessions session;
	private String participant;
	private String memId;
	private String resource;
	private String daysOfWeek;
	private String timeStart;
	private String sectionHeaderDate;
	private String equipmentName;

	

	/**
	 * Constructor which accepts schedule id as parameter
	 * 
	 * @param scheduleId
	 *            as parameter
	 */
	public MyaccountsReservationsInfo(final String scheduleId) {

		this.scheduleId = scheduleId;
	}
	/**
	 * Leaves scheduleId null; calling equals or hashCode on such an instance throws
	 * NullPointerException until setScheduleId is called.
	 */
	public MyaccountsReservationsInfo()
	{
		
	}
	/**
	 * Identity is scheduleId alone, so two reservations for different participants on the same
	 * schedule count as equal and one can replace the other in a set.
	 */
	@Override
	public boolean equals(final Object object)
	{

		if (object instanceof MyaccountsReservationsInfo)
		{
			final MyaccountsReservationsInfo other = (MyaccountsReservationsInfo) object;
			return (scheduleId.equals(other.scheduleId));
		}
		return false;
	}
	

	public String getScheduleId()
	{
		return scheduleId;
	}

	/**
	 * Changing the id after the object is placed in a hashed collection changes its hash, so the
	 * entry can no longer be found there.
	 */
	public void setScheduleId(final String scheduleId)
	{
		this.scheduleId = scheduleId;
	}

	public String getScheduleGuid()
	{
		return scheduleGuid;
	}

	public void setScheduleGuid(final String scheduleGuid)
	{
		this.scheduleGuid = scheduleGuid;
	}

	public String getScheduleName()
	{
		return scheduleName;
	}

	public void setScheduleName(final String scheduleName)
	{
		this.scheduleName = scheduleName;
	}

	public String getSiteId()
	{
		return siteId;
	}

	public void setSiteId(final String siteId)
	{
		this.siteId = siteId;
	}

	public String getSiteName()
	{
		return siteName;
	}

	public void setSiteName(final String siteName)
	{
		this.siteName = siteName;
	}

	public Sessions getSession()
	{
		return session;
	}

	public void setSession(final Sessions session)
	{
		this.session = session;
	}

	public String getParticipant()
	{
		return participant;
	}

	public void setParticipant(final String participant)
	{
		this.participant = participant;
	}

	/**
	 * Must stay in step with equals, which also uses scheduleId only.
	 */
	@Override
	public int hashCode()
	{
		return (this.scheduleId.hashCode());
	}
	
	public String getType()
	{
		return type;
	}
	public void setType(final String type)
	{
		
		this.type=type;
	}
	/**
	 * @return the memId
	 */
	public String getMemId()
	{
		return memId;
	}
	/**
	 * @param memId the memId to set
	 */
	public void setMemId(final String memId)
	{
		this.memId = memId;
	}
	/**
	 * @return the daysOfWeek
	 */
	public String getDaysOfWeek()
	{
		return daysOfWeek;
	}
	/**
	 * @param daysOfWeek the daysOfWeek to set
	 */
	public void setDaysOfWeek(final String daysOfWeek)
	{
		this.daysOfWeek = daysOfWeek;
	}
	/**
	 * @return the resource
	 */
	public String getResource()
	{
		return resource;
	}
	/**
	 * @param resource the resource to set
	 */
	public void setResource(final String resource)
	{
		this.resource = resource;
	}
	/**
	 * @return the timeStart
	 */
	public String getTimeStart()
	{
		return timeStart;
	}
	/**
	 * @param timeStart the timeStart to set
	 */
	public void setTimeStart(final String timeStart)
	{
		this.timeStart = timeStart;
	}
	/**
	 * @return the sectionHeaderDate
	 */
	public String getSectionHeaderDate()
	{
		return sectionHeaderDate;
	}
	/**
	 * @param sectionHeaderDate the sectionHeaderDate to set
	 */
	public void setSectionHeaderDate(final String sectionHeaderDate)
	{
		this.sectionHeaderDate = sectionHeaderDate;
	}
	/**
	 * @return the equipmentName
	 */
	public String getEquipmentName()
	{
		return equipmentName;
	}
	/**
	 * @param equipmentName the equipmentName to set
	 */
	public void setEquipmentName(final String equipmentName)
	{
		this.equipmentName = equipmentName;
	}
	

}

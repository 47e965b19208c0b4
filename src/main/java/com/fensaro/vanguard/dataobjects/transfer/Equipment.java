/*
 * Holds one map item: name, image and id as strings, and position, size and booked as ints that
 * read 0 until set. isBooked returns the raw int rather than a boolean, so callers compare it with
 * a number. memberAssociated has a setter but no getter.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A piece of equipment of a class room map (GetEquipmentList, EquipmentParser); booked is 1 when
 * taken and 0 when free.
 */
public class Equipment
{
    /**
     * isBooked returns this int unchanged, so a caller checks isBooked() == 1, not a boolean.
     */
    private int booked;
    private String eqId;
    private String equipmentName;
    /**
     * equipmentSize is an int with no bounds checked.
     */
    private int equipmentSize;
    /**
     * image is stored as a string exactly as given.
     */
    private String image;
    /**
     * memberAssociated can be set but is not read back through this class.
     */
    private boolean memberAssociated;
    /**
     * useFixedFormat is a primitive boolean, false until set.
     */
    private boolean useFixedFormat;
    /**
     * xPos and yPos are ints with no bounds check, so negative values are kept as given.
     */
    private int xPos;
    private int yPos;

    public int isBooked()
    {
        return booked;
    }

    public void setBooked(final int booked)
    {
        this.booked = booked;
    }

    public String getEqId()
    {
        return eqId;
    }

    public void setEqId(final String eqId)
    {
        this.eqId = eqId;
    }

    public String getEquipmentName()
    {
        return equipmentName;
    }

    public void setEquipmentName(final String equipmentName)
    {
        this.equipmentName = equipmentName;
    }

    public int getEquipmentSize()
    {
        return equipmentSize;
    }

    public void setEquipmentSize(final int equipmentSize)
    {
        this.equipmentSize = equipmentSize;
    }

    public String getImage()
    {
        return image;
    }

    public void setImage(final String image)
    {
        this.image = image;
    }

    public void setMemberAssociated(final boolean memberAssociated)
    {
        this.memberAssociated = memberAssociated;
    }

    public boolean isUseFixedFormat()
    {
        return useFixedFormat;
    }

    public void setUseFixedFormat(final boolean useFixedFormat)
    {
        this.useFixedFormat = useFixedFormat;
    }

    /**
     * The getter and setter names put a lower-case x or y after get or set, matching the field
     * names.
     */
    public int getxPos()
    {
        return xPos;
    }

    public void setxPos(final int xPos)
    {
        this.xPos = xPos;
    }

    public int getyPos()
    {
        return yPos;
    }

    public void setyPos(final int yPos)
    {
        this.yPos = yPos;
    }
}

/*
 * Holds the equipment list, the member schedule info list and the member message model list in one
 * shared instance. The list fields are final, so the setters replace their contents rather than
 * the list objects. A reference taken from a getter therefore keeps seeing later updates.
 */
package com.fensaro.vanguard.data;

import com.fensaro.vanguard.dataobjects.transfer.Equipment;
import com.fensaro.vanguard.dataobjects.transfer.MemberMessageModel;
import com.fensaro.vanguard.dataobjects.transfer.MemberScheduleInfo;

import java.util.ArrayList;
import java.util.List;

public final class ReservationModelItems
{

    private static ReservationModelItems instance;
    private final ArrayList<Equipment> eqList = new ArrayList();
    private final ArrayList<MemberScheduleInfo> infoList = new ArrayList();
    public final ArrayList<MemberMessageModel> messageModelList = new ArrayList();

    private ReservationModelItems()
    {
    }

    public static ReservationModelItems getInstance()
    {
        if (instance != null)
            return instance;
        else
        {
            instance = new ReservationModelItems();
            return instance;
        }
    }

    public ArrayList<MemberScheduleInfo> getInfoList()
    {
        return infoList;
    }

    /**
     * Clears the list first, then copies in every element of the argument. A null argument throws
     * NullPointerException from addAll after the list has already been cleared.
     */
    public void setInfoList(List<MemberScheduleInfo> infoList)
    {
        this.infoList.clear();
        this.infoList.addAll(infoList);

    }

    public void setEqList(ArrayList<Equipment> eqList)
    {
        this.eqList.clear();
        this.eqList.addAll(eqList);
    }

    public ArrayList<Equipment> getEqList()
    {
        return eqList;
    }

}

package com.fensaro.vanguard.ui.adapter;

import android.content.Context;

import com.fensaro.vanguard.framework.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The single-choice list of the search and salutation panels: a ScheduleInterfaceAdapter over any
 * list of ISearchClassAdapter items, with the salutation preselection added.
 */
public class InterfaceAdapter extends ScheduleInterfaceAdapter {

    @SuppressWarnings("unchecked")
    public InterfaceAdapter(Context context, int resource, ArrayList<? extends ISearchClassAdapter> objects)
    {
        // Generics are erased, so this cast passes the caller's list on unchanged. Items added
        // through the wider type end up in that same list.
        super(context, resource, (ArrayList<ISearchClassAdapter>) objects);
    }

    /**
     * Marks the salutation whose name equals the given one (and makes it the selected position);
     * every other position is unchecked.
     */
    public HashMap<Integer, Boolean> populateHashmapForSalutation(String salutation,
                                                                  HashMap<Integer, Boolean> hashMap, ArrayList<Util.SalutationModel> salutations) {
        for (int i = 0; i < salutations.size(); i++) {
            // This is an exact, case-sensitive match. A null salutation matches nothing and leaves
            // the selected position as it was. If several names match, all are marked and the last
            // one becomes selected.
            if (salutations.get(i).getNames().equals(salutation)) {
                hashMap.put(i, true);
                setSelectedPosition(i);
            } else
                hashMap.put(i, false);
        }
        // The caller's map is filled in place. Keys at or beyond salutations.size() keep whatever
        // they held before.
        return hashMap;
    }
}

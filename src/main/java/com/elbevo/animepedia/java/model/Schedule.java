/*
 * Takes raw schedule entries, fills in each entry's converted dateTime and day key, and groups the
 * entries by day key in dayMap. Callers then read the groups as one ParentSchModel per key, or
 * look up a single day number. Grouping happens only in the list constructor, so an instance built
 * through the empty constructor, for example by Gson from scheduleList, has an empty dayMap.
 */
package com.elbevo.animepedia.java.model;

import app.common.CommonUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public  class Schedule {
    /**
     * Gson fills this from the JSON key scheduleList, and the list constructor replaces it with a
     * new list that holds the same, now updated, entry objects.
     */
    @SerializedName("scheduleList")
    private List<ScheduleJSModel> scheduleJSModelList;

    HashMap<String, ArrayList<ScheduleJSModel>> dayMap = new HashMap<>();
    public Schedule() {
    }

    public Schedule(List<ScheduleJSModel> scheduleJSModelList1) {
        ArrayList<ScheduleJSModel> newSchedule = new ArrayList<>();
        // Entries are changed in place, so the caller's objects also receive the new dateTime and
        // day values.
        for (ScheduleJSModel scheduleJSModel : scheduleJSModelList1) {
            try {
                scheduleJSModel.setDateTime(CommonUtils.convertTokyoTime(scheduleJSModel.getTime(),scheduleJSModel.getDate(),true));
                scheduleJSModel.setDay(CommonUtils.dayOfWeekIndex(scheduleJSModel.getDateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            } finally {
                newSchedule.add(scheduleJSModel);
            }

        }
        this.scheduleJSModelList = newSchedule;
        // group the entries by their day key
        for (ScheduleJSModel scheduleJSModel : scheduleJSModelList) {
            // Entries with the same day key go into one list in input order, and a null day is an
            // allowed HashMap key that forms its own group.
            if (dayMap.containsKey(scheduleJSModel.getDay())) {
                ArrayList<ScheduleJSModel> arrayList = dayMap.get(scheduleJSModel.getDay());
                arrayList.add(scheduleJSModel);
                dayMap.put(scheduleJSModel.getDay(), arrayList);
            } else {
                ArrayList<ScheduleJSModel> arrayList = new ArrayList<>();
                arrayList.add(scheduleJSModel);
                dayMap.put(scheduleJSModel.getDay(), arrayList);
            }
        }

    }

    /**
     * Counts distinct day keys, not entries: three entries with keys "1", "1" and "4" give 2.
     */
    public int getDays() {
        return dayMap.size();
    }

    public ArrayList<ParentSchModel> getParentList() {
        ArrayList<ParentSchModel> parentSchModelArrayList = new ArrayList<>();
        // HashMap iteration order is unspecified, so the parents are not sorted by day, and each
        // parent holds dayMap's own list rather than a copy.
        for (Map.Entry<String,ArrayList<ScheduleJSModel>> entry : dayMap.entrySet()) {
            ParentSchModel parentSchModel = new ParentSchModel();
            String key = entry.getKey();
            ArrayList<ScheduleJSModel> arrayList = entry.getValue();
            parentSchModel.setTitle(key);
            parentSchModel.setScheduleJSModelArrayList(arrayList);
            parentSchModelArrayList.add(parentSchModel);
        }
        return parentSchModelArrayList;
    }

    public ArrayList<ScheduleJSModel> getScheduleOfDay(int day){
        ArrayList<ScheduleJSModel> temp = new ArrayList<>();
        // The day is matched as its decimal string, so day 3 finds only entries whose key is
        // exactly "3". A missing day gives an empty list, never null, and the result is a separate
        // list the caller may change.
        if (dayMap.containsKey(day+"")) {
            temp.addAll(dayMap.get(day+""));
        }
        return temp;
    }

    /**
     * Does the same lookup but wraps the copy with the day number as title, so an empty day still
     * gives a parent titled, for example, "5" with no entries.
     */
    public ParentSchModel getScheduleOfDayWithTitle(int day){
        ParentSchModel parentSchModel = new ParentSchModel();
        ArrayList<ScheduleJSModel> temp = new ArrayList<>();
        if (dayMap.containsKey(day+"")) {
            temp.addAll(dayMap.get(day+""));
        }
        parentSchModel.setScheduleJSModelArrayList(temp);
        parentSchModel.setTitle(day+"");
        return parentSchModel;
    }

    @Override
    public String toString() {
        return "Schedule{" +
                "scheduleJSModelList=" + scheduleJSModelList +
                ", dayMap=" + dayMap +
                '}';
    }

    public List<ScheduleJSModel> getScheduleJSModelList() {
        return scheduleJSModelList;
    }
}

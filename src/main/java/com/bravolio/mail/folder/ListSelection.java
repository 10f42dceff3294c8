/*
 * Tracks a set of selected ids together with a running total of per-id counts, plus unread and
 * unflagged counts that are kept as separate plain values.
 */
package com.bravolio.mail.folder;

import java.util.ArrayList;
import java.util.List;

public class ListSelection {


    List <Long> ids = new ArrayList<>();

    int count=0;

    public static ListSelection EMPTY = new ListSelection();

    int unflaggedCount;

    int unreadCount;



    /**
     * Only ids and count are reset; unreadCount and unflaggedCount keep their values.
     */
    public void clear(){
        ids.clear();
        count = 0;
    }




    /**
     * Removes the id from the selection and subtracts its count.
     * @return the remaining count
     */
    public int deselect(long id,int count){
        for(int i=0;i<ids.size();i++){
           Long idx = ids.get(i);
           // Long is compared with long by value after unboxing. Only the first match is removed,
           // and the argument is what gets subtracted, so callers must pass the count they gave to
           // select. Example: select(5,2) and select(9,3) make count 5; deselect(5,2) leaves 3.
           if(idx == id){
               ids.remove(i);
               this.count -= count;
               return this.count;
           }
        }
        return this.count;
    }



    public int getCount() {
        return count;
    }

    public int getUnflaggedCount() {
        return unflaggedCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }


    public boolean isEmpty() {
        return ids.isEmpty();
    }



    public Boolean isItemSelected(long id){
        for(int i=0;i<ids.size();i++){
            Long idx = ids.get(i);
            if(idx == id){
                return true;
            }
        }
        return false;
    }


    /**
     * Adds the id to the selection and its count, unless it is already selected.
     */
    public void select(long id,int count){
        if(!isItemSelected(id)){
            ids.add(id);
            this.count += count;
        }
    }


    public void setUnflaggedCount(int unflaggedCount) {
        this.unflaggedCount = unflaggedCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }


}

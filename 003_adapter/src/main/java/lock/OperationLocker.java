package lock;

import constant.ConstantHolder;

import holder.ErrorDataHolder;

import java.util.Date;

/**
 * Operation lock for countering hacking and get about the setting data.
 */
public final class OperationLocker{

    /** Previous operation the time.*/
    private static long prevtime;

    /** current operation the time.*/
    private static long curtime;

    /** Allowed maximum time interval in seconds.*/
    private static int maxTimeInterval;

    /** Condition of lock.*/
    private static int lockCondition;

    /** When set, the time interval check always passes.*/
    private static boolean isBrb;

    /** Saved item text values.*/
    private static String[] savedItemTextValue = new String[ConstantHolder.getNumberitems()];

    /** Saved brb item text values.*/
    private static String[] savedBrbItemTextValue = new String[ConstantHolder.getNumberbrbitems()];

    /**************************************************
     *@MethodName : checkTimeInterval
     *@Function   : Conditionning to allow operation.
     *@Description: 
     *@Parameter  : 
     *@return     : boolean
     ***************************************************/
    public static boolean checkTimeInterval(){

        // The check passes when isBrb is set, or when strictly more than maxTimeInterval seconds
        // have passed since setTime. For example, with a maximum of 5, an elapsed 5.9 s counts as
        // 5 and fails, while 6.0 s passes.
        boolean result = false;

        if(OperationLocker.isBrb || OperationLocker.getTimeInterval() > 
        OperationLocker.maxTimeInterval){

            result = true;
        }

        return result;
    }


    /**************************************************
     *@MethodName : getTimeInterval
     *@Function   : Get interval of operations in seconds.
     *@Description: 
     *@Parameter  : 
     *@return     : long
     ***************************************************/
    public static long getTimeInterval(){

        // This also updates curtime as a side effect. Until setTime has run, prevtime is 0, so the
        // interval counts from the epoch and the check passes.
        curtime = new Date().getTime();

        // Integer division drops the fraction, so 5999 ms gives 5 s. The int cast is then widened
        // back to long.
        return (int) ((curtime - prevtime) / 1000);
    }

    
    /**************************************************
     *@MethodName : clearSavedItemTextValue
     *@Function   : Clear the parameter settings of operations.
     *@Description: 
     *@Parameter  : 
     *@return     : void
     ***************************************************/
    public static void clearSavedItemTextValue(){
        
        // Entries are nulled, but the array keeps its length.
        for(int i = 0 ;i < savedItemTextValue.length; i++){
            
            savedItemTextValue[i] = null;
            
        }
        
    }
    /**************************************************
     *@MethodName : clearSavedBrbItemTextValue
     *@Function   : Clear the saved brb parameter settings.
     *@Description: 
     *@Parameter  : 
     *@return     : void
     ***************************************************/
    public static void clearSavedBrbItemTextValue(){
        
        for(int i = 0 ;i < savedBrbItemTextValue.length; i++){
            
            savedBrbItemTextValue[i] = null;
            
        }
        
    }


    /**
     * @return the maxTimeInterval
     */
    public static int getMaxTimeInterval() {
        return maxTimeInterval;
    }


    /**
     * Set current time at the previous variables and set 0 to the error 
     * count variable.<br>
     */
    public static void setTime() {

        // This restarts the interval and also zeroes the lock error count, so callers need not
        // reset the count separately.
        prevtime = new Date().getTime();

        ErrorDataHolder.setLockErrorCount(0);

    }


    /**
     * @param maxTimeInterval the maxTimeInterval to set
     */
    public static void setMaxTimeInterval(int maxTimeInterval) {
        OperationLocker.maxTimeInterval = maxTimeInterval;
    }


    /**
     * @return the lockCondition
     */
    public static int getLockCondition() {
        return lockCondition;
    }


    /**
     * @param lockCondition the lockCondition to set
     */
    public static void setLockCondition(int lockCondition) {
        OperationLocker.lockCondition = lockCondition;
    }


    /**
     * @return the savedItemTextValue
     */
    public static String[] getSavedItemTextValue() {
        return savedItemTextValue;
    }


    /**
     * @param savedItemTextValue the savedItemTextValue to set
     */
    public static void setSavedItemTextValue(String[] savedItemTextValue) {
        // This replaces the array, so its length need no longer match
        // ConstantHolder.getNumberitems().
        OperationLocker.savedItemTextValue = savedItemTextValue;
    }


    /**
     * @return the isBrb
     */
    public static boolean getBrb() {
        return isBrb;
    }


    /**
     * @param isBrb the isBrb to set
     */
    public static void setBrb(boolean isBrb) {
        OperationLocker.isBrb = isBrb;
    }


    /**
     * @return the savedBrbItemTextValue
     */
    public static String[] getSavedBrbItemTextValue() {
        return savedBrbItemTextValue;
    }


    /**
     * @param savedBrbItemTextValue the savedBrbItemTextValue to set
     */
    public static void setSavedIBrbItemTextValue(String[] savedBrbItemTextValue) {
        OperationLocker.savedBrbItemTextValue = savedBrbItemTextValue;
    }


}

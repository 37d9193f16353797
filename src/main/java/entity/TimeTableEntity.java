/*
 * Holds sixteen string fields that are exposed only through getters. Nothing in the class assigns
 * them, so every getter returns null unless the fields are filled from outside this class.
 */
package entity;

public class TimeTableEntity {
    /**
     * The field names start with capitals. Any name-based mapping must match them exactly,
     * including case.
     */
    private String Two,Three,Four,Five,Six,One,Seven,Eight,Nine,Ten,Eleven,
    Twelve,Thirteen,NoonAdd,AddOne,AddTwo;
    
    public String getTwo() {
        return Two;
    }
    public String getFive() {
        return Five;
    }
    public String getSeven() {
        return Seven;
    }
    public String getNoonAdd() {
        return NoonAdd;
    }
    public String getAddOne() {
        return AddOne;
    }
    public String getAddTwo() {
        return AddTwo;
    }
    public String getNine() {
        return Nine;
    }
    public String getEleven() {
        return Eleven;
    }
    public String getThirteen() {
        return Thirteen;
    }
    public String getOne() {
        return One;
    }
    public String getThree() {
        return Three;
    }
    public String getSix() {
        return Six;
    }
    public String getFour() {
        return Four;
    }
    public String getEight() {
        return Eight;
    }
    public String getTen() {
        return Ten;
    }
    public String getTwelve() {
        return Twelve;
    }
	
	
}

package com.galvinix.ratenkhatri;

public class loginResponceModel {

    //Holds the message returned by the server. From the login API:
    //"failed" means a wrong password was entered by the user
    //"exist" means the login succeeded and the user goes to the home activity
String message;

    public loginResponceModel(String message) {
        this.message = message;
    }

    public loginResponceModel() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Carries one value of each primitive type plus a string, read in load and written back in toJson
 * under the same keys after the base class fields. It has no getters, so its values can be seen
 * only through toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PingNested extends BaseMessage {

    private int myInt;
    private long myLong;
    private float myFloat;
    private double myDouble;
    private boolean myBoolean;
    private String myString;

    public PingNested() {
        // Every field keeps its default until load runs.
        super(1048579,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject object = new JsonObject(str);
        myInt = object.getInt("myInt");
        myLong = object.getLong("myLong");
        myFloat = object.getFloat("myFloat");
        myDouble = object.getDouble("myDouble");
        myBoolean = object.getBoolean("myBoolean");
        myString = object.getString("myString");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("myInt",myInt);
        json.putLong("myLong",myLong);
        // myFloat goes out through putDouble, so the float is widened first; for example, 0.1f
        // becomes 0.10000000149011612.
        json.putDouble("myFloat",myFloat);
        json.putDouble("myDouble",myDouble);
        json.putBoolean("myBoolean",myBoolean);
        json.put("myString",myString);
        return json;
    }

    @Override
    public String toString() {
        return "PingNested{" +
                "myInt=" + myInt +
                ",myLong=" + myLong +
                ",myFloat=" + myFloat +
                ",myDouble=" + myDouble +
                ",myBoolean=" + myBoolean +
                ",myString=" + myString +
                "}";
    }
}

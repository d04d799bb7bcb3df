/*
 * Carries two ints, tableState and timeDiff. load reads them after the base class parses the text,
 * and toJson writes them under the same keys on top of the base object.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class TableState extends BaseMessage{

private int  tableState ;
private int  timeDiff ;


    
public  TableState(){
    // The type code is 0x400000 plus 15, that is 0x40000F; both getters return 0 until load runs.
    super(0x400000 +15, 0L, 0L);
}

    @Override
    public  void load(java.lang.String s){
    super.load(s);
    JsonObject o =new JsonObject(s);
    
tableState  = o.getInt("tableState");
timeDiff  = o.getInt("timeDiff");

    
}

    @Override
    public  JsonObject toJson(){
    JsonObject o = super.toJson();
    
o.putInt("tableState", tableState) ;


o.putInt("timeDiff", timeDiff) ;


return o;
    }


	   



	  

	 public int getTableState() {
		return tableState;
	}

	  

	 public int getTimeDiff() {
		return timeDiff;
	}

	  

	


	

	public String toString() {
return "TableState{" +  "tableState="+tableState + "," +  "timeDiff="+timeDiff + 

    
"}";
    }

}

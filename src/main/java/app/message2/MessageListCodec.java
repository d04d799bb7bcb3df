/*
 * Converts a List to and from a JsonObject. encode writes entityType 3, an elementType code chosen
 * from the first element's class, a messageType, and the elements as an array under "jsonObj".
 * decode reads elementType back to pick how each array entry is read; message entries are rebuilt
 * through ObjectFactory from their own classID.
 */
package app.message2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.message.ObjectFactory;

import app.json.JsonArray;
import app.json.JsonObject;

// elementType codes: 11 strings, 7 longs, 6 ints, 12 messages
public class MessageListCodec {

	public MessageListCodec(){
		
	}
	
	/**
	 * The first element decides the type and each element is cast to it, so every element must
	 * share that class. If the first element is none of the four types, neither elementType nor
	 * jsonObj is written.
	 */
	public JsonObject encode(List list){
		JsonObject jObj = new JsonObject();
		jObj.putInt("entityType", 3);
		if(list!=null && list.isEmpty()!=true){
			Object first = list.get(0);
			if(first instanceof String){
				jObj.putInt("elementType", 11);
				jObj.putInt("messageType", 0);
				JsonArray jArray = new JsonArray();
				for(Object element : list){
					jArray.put((String)element);
				}
				jObj.put("jsonObj", jArray);
			} else if(first instanceof Long){
				jObj.putInt("elementType", 7);
				jObj.putInt("messageType", 0);
				JsonArray jArray = new JsonArray();
				for(Object element : list){
					jArray.put((Long)element);
				}
				jObj.put("jsonObj", jArray);
			} else if(first instanceof Integer){
				jObj.putInt("elementType", 6);
				jObj.putInt("messageType", 0);
				JsonArray jArray = new JsonArray();
				for(Object element : list){
					jArray.put((Integer)element);
				}
				jObj.put("jsonObj", jArray);
			} else if( first instanceof BaseMessage) {
				jObj.putInt("elementType", 12);
				// messageType is taken from the first message's classID only.
				jObj.putInt("messageType", ((BaseMessage)first).getClassID());
				JsonArray jArray = new JsonArray();
				for(Object element : list){
					jArray.put(((BaseMessage)element).toJson());
				}
				jObj.put("jsonObj", jArray);
			}
		} else {
			// A null list and an empty list both encode as an empty message-typed array, and
			// decode returns an empty list for either.
			jObj.putInt("elementType", 12);
			jObj.putInt("messageType", 0);
			jObj.put("jsonObj", new JsonArray());
		}
		return jObj;
	}
	
	/**
	 * Returns null when "jsonObj" is missing, and the immutable Collections.EMPTY_LIST when it is
	 * the string "null" (in any case) or an empty array.
	 */
	public List decode(JsonObject jObj){
		List list = null;
		Object elements = jObj.get("jsonObj");
		if(elements==null){
			return null;
		}
		if ( elements instanceof String && ((String)elements).equalsIgnoreCase("null") ){
			return Collections.EMPTY_LIST;
		}else {
			JsonArray jArray = (JsonArray)elements;
			int type = jObj.getInt("elementType");
			// Callers must not add to the result when the array was empty, because EMPTY_LIST is
			// shared and immutable.
			if(jArray.length()>0)
				list = new ArrayList(jArray.length());
			else
				list = Collections.EMPTY_LIST;
			// An unknown elementType with a non-empty array yields an empty, mutable ArrayList.
			if(jArray.length()>0){
				if(type==11){
					for(int i=0;i<jArray.length();i++){
						jArray.get(i);
						list.add(jArray.getString(i));
					}				
				} else if ( type==7){
					for(int i=0;i<jArray.length();i++){
						jArray.get(i);
						list.add(jArray.getLong(i));
					}				
				} else if ( type==6){
					for(int i=0;i<jArray.length();i++){
						jArray.get(i);
						list.add(jArray.getInt(i));
					}				
				} else if ( type==12){
					for(int i=0;i<jArray.length();i++){
						JsonObject element = jArray.getJsonObject(i);
						// Each entry is rebuilt from its classID and its full JSON text. Entries
						// for which the factory returns null are dropped, so the list can be
						// shorter than the array.
						BaseMessage msgObj = ObjectFactory.create(element.getInt("classID"), element.toString());
						if(msgObj!=null)
							list.add(msgObj);
					}				
				}
			}
			return list;
		}
	}
}

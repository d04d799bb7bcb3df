/*
 * Sends tracking events as a small key/value map and offers two helpers: a language-suffixed image
 * file name and a random integer in a range, all through one lazily created shared object.
 */
package app.game;

import analytics2.TrackingUtility;

import app.config.GameConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class GameTracker
{
	private static GameTracker instance;

	protected GameTracker()
	{}

	public static GameTracker getInstance()
	{
		if(instance == null)
		{
			instance = new GameTracker();
		}
		return instance;
	}

	public void fireTracking(String name, String st1, String st2, String st3, String nodeName)
	{
		Map<String, String> map = new HashMap<String, String>();
		// Empty st1, st2, st3 and nodeName are left out of the map, while name is always put under
		// "n".
		if(st1.length() > 0)
		{
			map.put("st1", st1);
		}

		if(st2.length() > 0)
		{
			map.put("st2", ""+ st2);
		}

		if(st3.length() > 0)
		{
			map.put("st3", ""+ st3);
		}

		map.put("n", name);

		if(nodeName.length() > 0)
		map.put("v", nodeName);

		TrackingUtility.sendMap(map);
        System.out.println("MiniGame : fireTracking : " + map.toString());

	}

	public String buildImageName(String name, String indexName)
	{
		String s = name;
		// State 0 gives "_en" and any other state gives "_hi", so ("play", "img/") yields
		// "img/play_en.png".
		s += GameConfig.getState() == 0 ? "_en" : "_hi";
        s += ".png";
		return indexName + "" + s;
	}

	public int randomInt(int min, int max)
	{
		// The result lies in [min, max), so (2, 5) returns 2, 3 or 4.
		return new Random().nextInt(max - min) + min;
	}
}

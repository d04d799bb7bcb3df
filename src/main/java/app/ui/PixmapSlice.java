/*
 * Holds a pixmap with the start and end frame numbers given at construction, plus a slice id that
 * stays -1 until setSliceId assigns one.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;

public class PixmapSlice {
	Pixmap pixmap;

	private long sliceId=-1;
	long startFrame;
	private long endFrame;

	public PixmapSlice(Pixmap toUpload,long start,long end) {
		this.pixmap=toUpload;
		startFrame=start;
		endFrame=end;
	}

	public long getSliceId() {
		return sliceId;
	}
	public Pixmap getPixmap()
	{
		return pixmap;
	}

	public long getEndFrame() {
		return endFrame;
	}

	public long getStartFrame() {
		return startFrame;
	}

	public void setSliceId(long sliceId) {
		this.sliceId = sliceId;
	}
}

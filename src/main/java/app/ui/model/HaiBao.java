/*
 * Pairs one Pic with one Poster. PosterParser builds one HaiBao per JSON array entry and sets both
 * members on each.
 */
package app.ui.model;

/**
 * 说明：图片、海报信息
 */
public class HaiBao {
	private Pic mPic;
	private Poster mPoster;
	public Pic getmPic() {
		return mPic;
	}
	public void setmPic(Pic mPic) {
		this.mPic = mPic;
	}
	public Poster getmPoster() {
		return mPoster;
	}
	public void setmPoster(Poster mPoster) {
		this.mPoster = mPoster;
	}
	@Override
	public String toString() {
		return "HaiBao [mPic=" + mPic + ", mPoster=" + mPoster + "]";
	}
	
}

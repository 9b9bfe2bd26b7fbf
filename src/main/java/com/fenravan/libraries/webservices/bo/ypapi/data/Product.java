/*
 * Holds the content lists of a listing and carries them through a Parcel. Each of the eight lists
 * goes out as a presence byte: 0x01 followed by the list, or 0x00 alone when the list is null. A
 * null list therefore comes back null and an empty one comes back empty. The constructor reads the
 * lists in the same fixed order that writeToParcel writes them, and CREATOR is how Android reaches
 * that constructor.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Products of a listing: presentation lines, emails, websites, photos, videos and profiles.
 */
public class Product implements Parcelable {

	/**
	 * webUrl holds plain strings while webUrls holds WebUrl entries with a language; photos and
	 * dispAd share the Photo type.
	 */
	private List<ListPres> listPresEx;
	private List<String> email;
	private List<String> webUrl;
	private List<WebUrl> webUrls;
	private List<Photo> photos;
	private List<Photo> dispAd;
	private List<Video> videos;
	private List<Profile> profiles;

	protected Product(Parcel in) {
		// Only 0x01 means present; any other byte leaves the field null and reads no list. For
		// example, a parcel starting 0x00 then 0x01 leaves listPresEx null and then reads the
		// email list.
		if (in.readByte() == 0x01) {
			listPresEx = new ArrayList<ListPres>();
			// readList fills the given list and uses ListPres's class loader to rebuild the
			// Parcelable elements that writeList stored.
			in.readList(listPresEx, ListPres.class.getClassLoader());
		} else {
			listPresEx = null;
		}
		if (in.readByte() == 0x01) {
			email = new ArrayList<String>();
			in.readList(email, String.class.getClassLoader());
		} else {
			email = null;
		}
		if (in.readByte() == 0x01) {
			webUrl = new ArrayList<String>();
			in.readList(webUrl, String.class.getClassLoader());
		} else {
			webUrl = null;
		}
		if (in.readByte() == 0x01) {
			webUrls = new ArrayList<WebUrl>();
			in.readList(webUrls, WebUrl.class.getClassLoader());
		} else {
			webUrls = null;
		}
		if (in.readByte() == 0x01) {
			photos = new ArrayList<Photo>();
			in.readList(photos, Photo.class.getClassLoader());
		} else {
			photos = null;
		}
		if (in.readByte() == 0x01) {
			dispAd = new ArrayList<Photo>();
			in.readList(dispAd, Photo.class.getClassLoader());
		} else {
			dispAd = null;
		}
		if (in.readByte() == 0x01) {
			videos = new ArrayList<Video>();
			in.readList(videos, Video.class.getClassLoader());
		} else {
			videos = null;
		}
		if (in.readByte() == 0x01) {
			profiles = new ArrayList<Profile>();
			in.readList(profiles, Profile.class.getClassLoader());
		} else {
			profiles = null;
		}
	}

	public List<ListPres> getListPresEx() {
		return listPresEx;
	}

	public List<String> getEmail() {
		return email;
	}

	public List<String> getWebUrl() {
		return webUrl;
	}

	public List<WebUrl> getWebUrls() {
		return webUrls;
	}

	public List<Photo> getPhotos() {
		return photos;
	}

	public List<Photo> getDispAd() {
		return dispAd;
	}

	public List<Video> getVideos() {
		return videos;
	}

	public List<Profile> getProfiles() {
		return profiles;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these eight blocks is the wire format. Adding, removing or moving one here
		// needs the same change in the constructor, or every later field is read from the wrong
		// bytes.
		if (listPresEx == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(listPresEx);
		}
		if (email == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(email);
		}
		if (webUrl == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(webUrl);
		}
		if (webUrls == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(webUrls);
		}
		if (photos == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(photos);
		}
		if (dispAd == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(dispAd);
		}
		if (videos == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(videos);
		}
		if (profiles == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(profiles);
		}
	}

	public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
		@Override
		public Product createFromParcel(Parcel in) {
			return new Product(in);
		}

		@Override
		public Product[] newArray(int size) {
			return new Product[size];
		}
	};
}

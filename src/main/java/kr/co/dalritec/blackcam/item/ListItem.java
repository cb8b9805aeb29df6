/*
 * Holds one entry of a file list received as a BlackCamSettings.FileInfo, copying its name, size,
 * option and name bytes into fields and keeping the FileInfo itself. Only size and name travel
 * through a Parcel, so an item rebuilt by CREATOR has a null option, null name bytes and a null
 * FileInfo.
 */
package kr.co.dalritec.blackcam.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.ByteString;

import net.dalritec.hids.BlackCamSettings;

public class ListItem implements Parcelable {
    int mFileSize;
    BlackCamSettings.PlayListRequest.Option mOption;
    String mName;
    ByteString mNameByte;
    BlackCamSettings.FileInfo mFileInfo;

    public ListItem(BlackCamSettings.FileInfo fileInfo){
        mName = fileInfo.getName();
        mFileSize = fileInfo.getFileSize();
        mOption = fileInfo.getOption();
        mNameByte = fileInfo.getNameBytes();
        mFileInfo = fileInfo;
    }

    /**
     * Reads in the same order writeToParcel writes, the int before the string. Changing one order
     * without the other mixes up the fields.
     */
    protected ListItem(Parcel in) {
        mFileSize = in.readInt();
        mName = in.readString();
    }

    public static final Creator<ListItem> CREATOR = new Creator<ListItem>() {
        @Override
        public ListItem createFromParcel(Parcel in) {
            return new ListItem(in);
        }

        @Override
        public ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    };

    /**
     * Replaces the four copied fields but leaves mFileInfo untouched. setFileInfo changes that
     * field separately.
     */
    public void set(int mFileSize, BlackCamSettings.PlayListRequest.Option mOption, String mName, ByteString mNameByte) {
        this.mFileSize = mFileSize;
        this.mOption = mOption;
        this.mNameByte = mNameByte;
        this.mName = mName;
    }

    public int getmFileSize() {
        return mFileSize;
    }

    public BlackCamSettings.PlayListRequest.Option getOption() {
        return mOption;
    }

    public String getmName() {
        return mName;
    }

    public ByteString getmNameByte() {
        return mNameByte;
    }

    public BlackCamSettings.FileInfo getFileInfo(){ return mFileInfo; }

    public void setFileInfo(BlackCamSettings.FileInfo fileInfo){ mFileInfo = fileInfo; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFileSize);
        dest.writeString(mName);
    }
}

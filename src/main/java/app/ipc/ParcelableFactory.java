/*
 * One Parcelable.Creator serves many media and IPC types, chosen by the kind passed to the
 * constructor. createFromParcel and newArray switch on the same kind, so both must map each number
 * to the same type, or a typed array would not hold the objects built. Most cases delegate to the
 * type's own CREATOR; kinds 3 and 18 read fields here, 25 reads nothing, and any kind outside 0 to
 * 28 falls through to DownloadRequest.
 */
package app.ipc;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry;
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata;
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;
import com.google.android.exoplayer2.offline.DownloadRequest;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

public final class ParcelableFactory implements Parcelable.Creator {

    /**
     * Fixed at construction and used by both switches; for example, kind 9 yields ApicFrame
     * objects and ApicFrame arrays.
     */
    public final int kind;

    public ParcelableFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each branch reads from the parcel's current position, so the order of reads must match
        // what the writer wrote for that type.
        switch (kind) {
            case 0:
                // Kind 0 hands the parcel to the support ResultReceiver creator, the same type
                // ResultReceiverStub holds.
                return ResultReceiver.CREATOR.createFromParcel(parcel);
            case 1:
                return DrmInitData.CREATOR.createFromParcel(parcel);
            case 2:
                return Metadata.CREATOR.createFromParcel(parcel);
            case 3: {
                // The string is read into a local first because Java evaluates constructor
                // arguments left to right; inlining it after readInt would read the int first and
                // misalign the fields. requireNonNull throws NullPointerException when the parcel
                // holds a null string.
                String value = Objects.requireNonNull(parcel.readString());
                return new AppInfoTable(parcel.readInt(), value);
            }
            case 4:
                return EventMessage.CREATOR.createFromParcel(parcel);
            case 5:
                return PictureFrame.CREATOR.createFromParcel(parcel);
            case 6:
                return VorbisComment.CREATOR.createFromParcel(parcel);
            case 7:
                return IcyHeaders.CREATOR.createFromParcel(parcel);
            case 8:
                return IcyInfo.CREATOR.createFromParcel(parcel);
            case 9:
                return ApicFrame.CREATOR.createFromParcel(parcel);
            case 10:
                return BinaryFrame.CREATOR.createFromParcel(parcel);
            case 11:
                return ChapterFrame.CREATOR.createFromParcel(parcel);
            case 12:
                return ChapterTocFrame.CREATOR.createFromParcel(parcel);
            case 13:
                return CommentFrame.CREATOR.createFromParcel(parcel);
            case 14:
                return GeobFrame.CREATOR.createFromParcel(parcel);
            case 15:
                return InternalFrame.CREATOR.createFromParcel(parcel);
            case 16:
                return MlltFrame.CREATOR.createFromParcel(parcel);
            case 17:
                return PrivFrame.CREATOR.createFromParcel(parcel);
            case 18: {
                // Reads a frame id that must be non-null, then a description that may be null,
                // then a non-null string array, in that order.
                String frameId = Objects.requireNonNull(parcel.readString());
                String description = parcel.readString();
                String[] values = Objects.requireNonNull(parcel.createStringArray());
                // copyOf copies the elements, so the frame does not share the array; an empty
                // array gives an empty list.
                ImmutableList<String> valueList = ImmutableList.copyOf(values);
                return new TextInformationFrame(frameId, description, valueList);
            }
            case 19:
                return UrlLinkFrame.CREATOR.createFromParcel(parcel);
            case 20:
                return MdtaMetadataEntry.CREATOR.createFromParcel(parcel);
            case 21:
                return MotionPhotoMetadata.CREATOR.createFromParcel(parcel);
            case 22:
                return SmtaMetadataEntry.CREATOR.createFromParcel(parcel);
            case 23:
                return PrivateCommand.CREATOR.createFromParcel(parcel);
            case 24:
                return SpliceInsertCommand.CREATOR.createFromParcel(parcel);
            case 25:
                // No bytes are read from the parcel for this kind; each call returns a new
                // instance.
                return new SpliceNullCommand();
            case 26:
                return SpliceScheduleCommand.CREATOR.createFromParcel(parcel);
            case 27:
                return TimeSignalCommand.CREATOR.createFromParcel(parcel);
            case 28:
                // Fully qualified because the imported flac VorbisComment already takes the simple
                // name used by kind 6; the two kinds build different classes.
                return com.google.android.exoplayer2.metadata.vorbis.VorbisComment.CREATOR.createFromParcel(parcel);
            default:
                // Any unmatched kind, negative values and values above 28 included, lands here.
                return DownloadRequest.CREATOR.createFromParcel(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Must list the same kinds as createFromParcel; the caller supplies size i, and a negative
        // i throws NegativeArraySizeException.
        switch (kind) {
            case 0:
                return new ResultReceiver[i];
            case 1:
                return new DrmInitData[i];
            case 2:
                return new Metadata[i];
            case 3:
                return new AppInfoTable[i];
            case 4:
                return new EventMessage[i];
            case 5:
                return new PictureFrame[i];
            case 6:
                return new VorbisComment[i];
            case 7:
                return new IcyHeaders[i];
            case 8:
                return new IcyInfo[i];
            case 9:
                return new ApicFrame[i];
            case 10:
                return new BinaryFrame[i];
            case 11:
                return new ChapterFrame[i];
            case 12:
                return new ChapterTocFrame[i];
            case 13:
                return new CommentFrame[i];
            case 14:
                return new GeobFrame[i];
            case 15:
                return new InternalFrame[i];
            case 16:
                return new MlltFrame[i];
            case 17:
                return new PrivFrame[i];
            case 18:
                return new TextInformationFrame[i];
            case 19:
                return new UrlLinkFrame[i];
            case 20:
                return new MdtaMetadataEntry[i];
            case 21:
                return new MotionPhotoMetadata[i];
            case 22:
                return new SmtaMetadataEntry[i];
            case 23:
                return new PrivateCommand[i];
            case 24:
                return new SpliceInsertCommand[i];
            case 25:
                return new SpliceNullCommand[i];
            case 26:
                return new SpliceScheduleCommand[i];
            case 27:
                return new TimeSignalCommand[i];
            case 28:
                // An array of the vorbis package class, matching kind 28 above, not the flac
                // VorbisComment of kind 6.
                return new com.google.android.exoplayer2.metadata.vorbis.VorbisComment[i];
            default:
                return new DownloadRequest[i];
        }
    }
}

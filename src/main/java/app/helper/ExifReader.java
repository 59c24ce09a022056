package app.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.zendavan.commonlib.bean.Exif;

import java.io.IOException;
import java.io.InputStream;

public class ExifReader {

    /**
	 * Reads the EXIF tags of an image into an {@link Exif} bean.
	 *
	 * @param path
	 *            can be external path or content uri path
	 * @return the filled bean, or null if the path is empty
	 */
	public static Exif readExif(Context ctx, String path) {
		// A null or empty path returns null. An unreadable file still returns a bean, so callers
		// must handle both outcomes.
		if (TextUtils.isEmpty(path)) return null;
		Exif bean = new Exif();

		try {
            ExifInterface ei = null;
            if (path != null && path.startsWith("content://")) {
                Uri uri = Uri.parse(path);
                // The stream is closed in finally as soon as ExifInterface has been built from it.
                // The null check keeps close() from failing when the resolver gives no stream.
                InputStream in = ctx.getContentResolver().openInputStream(uri);
                try {
                    // The InputStream constructor is only used from API N up. Below that, ei stays
                    // null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ei = new ExifInterface(in);
                    }
                } finally {
                    if (in != null) in.close();
                }
            } else {
                ei = new ExifInterface(path);
            }

			// With no ExifInterface, the bean comes back with every field unset, not even the
			// empty strings below.
			if (ei == null) return bean;

			// Fields the reader does not fill are set to empty strings. The rest take
			// getAttribute's value, which is null for a tag the image lacks.
			bean.setComponent1("");
			bean.setComponent2("");
			bean.setComponent3("");
			bean.setFileName("");
			bean.setWhiteBalance(ei.getAttribute("WhiteBalance"));
			bean.setNumberofComponents("");
			bean.setInteroperabilityVersion("");
			bean.setCompressionType("");
			bean.setYResolution(ei.getAttribute("YResolution"));
			bean.setISOSpeedRatings(ei.getAttribute("ISOSpeedRatings"));
			bean.setSceneCaptureType(ei.getAttribute("SceneCaptureType"));

			bean.setDetectedMIMEType("");
			bean.setDetectedFileTypeLongName("");

			bean.setResolutionUnit(ei.getAttribute("ResolutionUnit"));
			bean.setSubSecTimeOriginal(ei.getAttribute("SubSecTimeOriginal"));
			bean.setModel(ei.getAttribute("Model"));
			bean.setDateTimeOriginal(ei.getAttribute("DateTimeOriginal"));
			bean.setExifImageWidth("");
			bean.setImageWidth(ei.getAttribute("ImageWidth"));
			bean.setUnknowntag0x9999("");
			bean.setMeteringMode(ei.getAttribute("MeteringMode"));
			bean.setShutterSpeedValue(ei.getAttribute("ShutterSpeedValue"));
			bean.setDataPrecision("");
			bean.setSubSecTimeDigitized(ei.getAttribute("SubSecTimeDigitized"));

			bean.setUnknowntag0x8895("");
			bean.setExifImageHeight("");
			bean.setFileSize("");
			bean.setYCbCrPositioning(ei.getAttribute("YCbCrPositioning"));
			bean.setExifVersion(ei.getAttribute("ExifVersion"));
			bean.setExposureProgram(ei.getAttribute("ExposureProgram"));
			bean.setComponentsConfiguration(ei.getAttribute("ComponentsConfiguration"));
			bean.setSubSecTime(ei.getAttribute("SubSecTime"));
			bean.setFlash(ei.getAttribute("Flash"));
			bean.setExposureBiasValue(ei.getAttribute("ExposureBiasValue"));
			bean.setApertureValue(ei.getAttribute("ApertureValue"));
			bean.setExposureTime(ei.getAttribute("ExposureTime"));
			bean.setExpectedFileNameExtension("");
			bean.setColorSpace(ei.getAttribute("ColorSpace"));
			bean.setFlashPixVersion(ei.getAttribute("FlashpixVersion"));
			bean.setDetectedFileTypeName("");
			bean.setDateTime(ei.getAttribute("DateTime"));
			bean.setBrightnessValue(ei.getAttribute("BrightnessValue"));
			bean.setWhiteBalanceMode("");
			bean.setMake(ei.getAttribute("Make"));
			bean.setFNumber(ei.getAttribute("FNumber"));
			bean.setOrientation(ei.getAttribute("Orientation"));
			bean.setXResolution(ei.getAttribute("XResolution"));
			bean.setFocalLength35(ei.getAttribute("FocalLengthIn35mmFilm"));
			bean.setFileModifiedDate("");
			bean.setMaxApertureValue(ei.getAttribute("MaxApertureValue"));
			bean.setImageHeight("");
			bean.setNumberofTables("");
			bean.setInteroperabilityIndex(ei.getAttribute("InteroperabilityIndex"));
			bean.setDateTimeDigitized(ei.getAttribute("DateTimeDigitized"));
			bean.setSceneType(ei.getAttribute("SceneType"));
			bean.setSensingMethod(ei.getAttribute("SensingMethod"));
			bean.setExposureMode(ei.getAttribute("ExposureMode"));
			bean.setFocalLength(ei.getAttribute("FocalLength"));

			// GPS values stay as raw EXIF strings here, rationals plus a reference letter;
			// GeoUtils.parseDmsCoordinate can turn such a pair into signed decimal degrees.
			bean.setGPSLatitude(ei.getAttribute("GPSLatitude"));
			bean.setGPSLatitudeRef(ei.getAttribute("GPSLatitudeRef"));
			bean.setGPSLongitude(ei.getAttribute("GPSLongitude"));
			bean.setGPSLongitudeRef(ei.getAttribute("GPSLongitudeRef"));

			bean.setGPSAltitude(ei.getAttribute("GPSAltitude"));
			bean.setGPSAltitudeRef(ei.getAttribute("GPSAltitudeRef"));

		} catch (IOException e) {
			e.printStackTrace();
		}

		return bean;
	}

	/**
	 * Returns true only when GPSLatitude and GPSLongitude are both non-empty. Any exception from
	 * resolving, opening or reading is caught and gives false.
	 */
	public static boolean hasGpsLocation(Context ctx, String path) {
		boolean result = false;
		try {
			ExifInterface ei = null;
			if (path != null && path.startsWith("content://")) {
				Uri uri = Uri.parse(path);
				InputStream in = ctx.getContentResolver().openInputStream(uri);
				try {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						ei = new ExifInterface(in);
					}
				} finally {
					if (in != null) in.close();
				}
			} else {
				ei = new ExifInterface(path);
			}

			if (ei == null) return false;

			String lat = ei.getAttribute("GPSLatitude");
			String lon = ei.getAttribute("GPSLongitude");

			if (!StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lon)) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}

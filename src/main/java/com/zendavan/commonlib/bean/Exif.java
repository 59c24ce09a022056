/*
 * Holds one set of image-metadata values as plain strings, each behind a getter and a setter, with
 * no logic of its own. Every field starts as null from the implicit no-argument constructor and
 * stays null until its setter runs. Setters store whatever they receive, including null or empty
 * text, without parsing, trimming or validating it. No field depends on another, so writing one
 * value never changes any other. No equals, hashCode or toString is declared, so two instances
 * holding the same values still compare by identity.
 */
package com.zendavan.commonlib.bean;

/**
 * Reflection-based mappers see these values either by field name or by accessor name, and the two
 * can differ. For accessors whose second letter is upper case, such as getXResolution or
 * getFNumber, java.beans.Introspector keeps the property name as XResolution or FNumber, while the
 * fields are xResolution and fNumber. Field-based and accessor-based tools therefore name these
 * properties differently.
 */
public class Exif {

    /**
     * The type-detection values are kept separate from the tag values below. Nothing checks that
     * detectedMIMEType, the two type names and expectedFileNameExtension agree with each other or
     * with fileName.
     */
    private String detectedFileTypeLongName;
    private String detectedFileTypeName;
    private String detectedMIMEType;
    private String expectedFileNameExtension;
    private String resolutionUnit;
    /**
     * Fractional-second text is stored apart from the matching date-time fields, and no method
     * joins them. This field pairs with dateTimeDigitized, subSecTimeOriginal with
     * dateTimeOriginal, and subSecTime with dateTime. A reader wanting full precision must combine
     * each pair itself.
     */
    private String subSecTimeDigitized;
    private String sceneType;
    /**
     * Numeric quantities such as brightnessValue, apertureValue and fNumber are kept as text. A
     * fraction or a decimal stays in whatever form the setter got, so callers must parse it before
     * doing arithmetic.
     */
    private String brightnessValue;
    private String exposureMode;
    private String subSecTimeOriginal;
    private String apertureValue;
    private String colorSpace;
    private String fNumber;
    /**
     * gPSAltitude and gPSAltitudeRef are independent strings, and no method reads one when
     * returning the other. Any interpretation that needs both must be done by the caller.
     */
    private String gPSAltitude;
    private String componentsConfiguration;
    private String dataPrecision;
    /**
     * The three date-time strings are not parsed or compared, so they may hold different values or
     * formats. This class never prefers one over another.
     */
    private String dateTimeOriginal;
    private String dateTimeDigitized;
    private String dateTime;
    private String make;
    private String model;
    private String orientation;
    /**
     * The resolutions are plain text like every other field, and nothing pairs them with
     * resolutionUnit. A number read from here has to be combined with that separately fetched unit
     * by the reader.
     */
    private String xResolution;
    private String yResolution;
    private String yCbCrPositioning;
    private String exifVersion;
    /**
     * exifImageWidth and exifImageHeight are kept apart from imageWidth and imageHeight below. No
     * code keeps the two pairs in step, so they can differ once their setters are called with
     * different values.
     */
    private String exifImageWidth;
    private String exifImageHeight;
    private String interoperabilityVersion;
    private String maxApertureValue;
    private String meteringMode;
    private String focalLength;
    /**
     * The file fields are stored like the tags. fileSize is text rather than a number the class
     * can compute with, and fileModifiedDate is not parsed into a date.
     */
    private String fileName;
    private String fileSize;
    private String fileModifiedDate;

    /**
     * These two fields are handled exactly like the rest: a setter stores the text and a getter
     * returns it. Nothing here interprets the suffix in their names.
     */
    private String unknowntag0x9999;
    private String unknowntag0x8895;

    private String imageWidth;
    private String imageHeight;

    /**
     * numberofComponents, the component1 to component3 fields and componentsConfiguration are
     * separate strings. Nothing checks that the count matches how many component fields are set,
     * so a count of "1" can sit beside three filled component fields.
     */
    private String numberofComponents;
    private String numberofTables;

    private String compressionType;
    private String exposureBiasValue;

    /**
     * Mode-like values such as flash, whiteBalance and meteringMode are kept as text, not as enums
     * or codes. Comparing them needs string comparison, and a differently worded value counts as a
     * different value.
     */
    private String flash;
    private String whiteBalance;
    /**
     * focalLength35 is stored independently of focalLength, and neither is derived from the other
     * here.
     */
    private String focalLength35;
    private String sceneCaptureType;
    private String sensingMethod;
    private String subSecTime;
    private String whiteBalanceMode;
    private String gPSAltitudeRef;
    /**
     * Each coordinate and its Ref are separate strings with no signed numeric form. Turning
     * latitude and longitude into signed degrees needs both fields, plus parsing done outside this
     * class.
     */
    private String gPSLatitude;
    private String gPSLatitudeRef;
    private String gPSLongitude;
    private String gPSLongitudeRef;
    private String iSOSpeedRatings;
    private String exposureProgram;
    private String flashPixVersion;
    private String interoperabilityIndex;
    private String exposureTime;
    private String shutterSpeedValue;
    private String component1;
    private String component2;
    private String component3;

    /**
     * Getters hand back the stored reference with no default substitution. Callers must check for
     * null before calling String methods on results such as this one.
     */
    public String getFlash() {
        return flash;
    }

    /**
     * Setters replace the previous value outright, so calling one twice keeps only the last value,
     * and passing null clears the property.
     */
    public void setDetectedMIMEType(String detectedMIMEType) {
        this.detectedMIMEType = detectedMIMEType;
    }

    public String getFlashPixVersion() {
        return flashPixVersion;
    }

    public void setExifImageHeight(String exifImageHeight) {
        this.exifImageHeight = exifImageHeight;
    }

    public String getFocalLength() {
        return focalLength;
    }

    public void setExifImageWidth(String exifImageWidth) {
        this.exifImageWidth = exifImageWidth;
    }

    public String getFocalLength35() {
        return focalLength35;
    }

    public void setExifVersion(String exifVersion) {
        this.exifVersion = exifVersion;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public void setExpectedFileNameExtension(String expectedFileNameExtension) {
        this.expectedFileNameExtension = expectedFileNameExtension;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public void setExposureBiasValue(String exposureBiasValue) {
        this.exposureBiasValue = exposureBiasValue;
    }

    public String getInteroperabilityIndex() {
        return interoperabilityIndex;
    }

    public void setExposureMode(String exposureMode) {
        this.exposureMode = exposureMode;
    }

    public String getInteroperabilityVersion() {
        return interoperabilityVersion;
    }

    public void setExposureProgram(String exposureProgram) {
        this.exposureProgram = exposureProgram;
    }

    public String getMake() {
        return make;
    }

    public void setExposureTime(String exposureTime) {
        this.exposureTime = exposureTime;
    }

    public String getMaxApertureValue() {
        return maxApertureValue;
    }

    public void setFileModifiedDate(String fileModifiedDate) {
        this.fileModifiedDate = fileModifiedDate;
    }

    public String getMeteringMode() {
        return meteringMode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getModel() {
        return model;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getNumberofComponents() {
        return numberofComponents;
    }

    public void setFlash(String flash) {
        this.flash = flash;
    }

    public String getNumberofTables() {
        return numberofTables;
    }

    public void setFlashPixVersion(String flashPixVersion) {
        this.flashPixVersion = flashPixVersion;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setFocalLength(String focalLength) {
        this.focalLength = focalLength;
    }

    public String getResolutionUnit() {
        return resolutionUnit;
    }

    public void setFocalLength35(String focalLength35) {
        this.focalLength35 = focalLength35;
    }

    public String getSceneCaptureType() {
        return sceneCaptureType;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getSensingMethod() {
        return sensingMethod;
    }

    public void setInteroperabilityIndex(String interoperabilityIndex) {
        this.interoperabilityIndex = interoperabilityIndex;
    }

    public String getShutterSpeedValue() {
        return shutterSpeedValue;
    }

    public void setInteroperabilityVersion(String interoperabilityVersion) {
        this.interoperabilityVersion = interoperabilityVersion;
    }

    public String getSubSecTime() {
        return subSecTime;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getSubSecTimeDigitized() {
        return subSecTimeDigitized;
    }

    public void setMaxApertureValue(String maxApertureValue) {
        this.maxApertureValue = maxApertureValue;
    }

    public String getSubSecTimeOriginal() {
        return subSecTimeOriginal;
    }

    public void setMeteringMode(String meteringMode) {
        this.meteringMode = meteringMode;
    }

    public String getUnknowntag0x8895() {
        return unknowntag0x8895;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getUnknowntag0x9999() {
        return unknowntag0x9999;
    }

    public void setNumberofComponents(String numberofComponents) {
        this.numberofComponents = numberofComponents;
    }

    public String getWhiteBalance() {
        return whiteBalance;
    }

    public void setNumberofTables(String numberofTables) {
        this.numberofTables = numberofTables;
    }

    public String getApertureValue() {
        return apertureValue;
    }

    public String getWhiteBalanceMode() {
        return whiteBalanceMode;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getBrightnessValue() {
        return brightnessValue;
    }

    public String getFNumber() {
        return fNumber;
    }

    public void setResolutionUnit(String resolutionUnit) {
        this.resolutionUnit = resolutionUnit;
    }

    public String getColorSpace() {
        return colorSpace;
    }

    public String getGPSAltitude() {
        return gPSAltitude;
    }

    public void setSceneCaptureType(String sceneCaptureType) {
        this.sceneCaptureType = sceneCaptureType;
    }

    public String getComponent1() {
        return component1;
    }

    public String getGPSAltitudeRef() {
        return gPSAltitudeRef;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getComponent2() {
        return component2;
    }

    public String getGPSLatitude() {
        return gPSLatitude;
    }

    public void setSensingMethod(String sensingMethod) {
        this.sensingMethod = sensingMethod;
    }

    public String getComponent3() {
        return component3;
    }

    public String getGPSLatitudeRef() {
        return gPSLatitudeRef;
    }

    public void setShutterSpeedValue(String shutterSpeedValue) {
        this.shutterSpeedValue = shutterSpeedValue;
    }

    public String getComponentsConfiguration() {
        return componentsConfiguration;
    }

    public String getGPSLongitude() {
        return gPSLongitude;
    }

    public void setSubSecTime(String subSecTime) {
        this.subSecTime = subSecTime;
    }

    public String getCompressionType() {
        return compressionType;
    }

    public String getGPSLongitudeRef() {
        return gPSLongitudeRef;
    }

    public void setSubSecTimeDigitized(String subSecTimeDigitized) {
        this.subSecTimeDigitized = subSecTimeDigitized;
    }

    public String getDataPrecision() {
        return dataPrecision;
    }

    public String getISOSpeedRatings() {
        return iSOSpeedRatings;
    }

    public void setSubSecTimeOriginal(String subSecTimeOriginal) {
        this.subSecTimeOriginal = subSecTimeOriginal;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getXResolution() {
        return xResolution;
    }

    public void setUnknowntag0x8895(String unknowntag0x8895) {
        this.unknowntag0x8895 = unknowntag0x8895;
    }

    public String getDateTimeDigitized() {
        return dateTimeDigitized;
    }

    public String getYCbCrPositioning() {
        return yCbCrPositioning;
    }

    public void setUnknowntag0x9999(String unknowntag0x9999) {
        this.unknowntag0x9999 = unknowntag0x9999;
    }

    public String getDateTimeOriginal() {
        return dateTimeOriginal;
    }

    public String getYResolution() {
        return yResolution;
    }

    public void setWhiteBalance(String whiteBalance) {
        this.whiteBalance = whiteBalance;
    }

    public String getDetectedFileTypeLongName() {
        return detectedFileTypeLongName;
    }

    public void setApertureValue(String apertureValue) {
        this.apertureValue = apertureValue;
    }

    public void setWhiteBalanceMode(String whiteBalanceMode) {
        this.whiteBalanceMode = whiteBalanceMode;
    }

    public String getDetectedFileTypeName() {
        return detectedFileTypeName;
    }

    public void setBrightnessValue(String brightnessValue) {
        this.brightnessValue = brightnessValue;
    }

    public void setFNumber(String fNumber) {
        this.fNumber = fNumber;
    }

    public String getDetectedMIMEType() {
        return detectedMIMEType;
    }

    public void setColorSpace(String colorSpace) {
        this.colorSpace = colorSpace;
    }

    public void setGPSAltitude(String gPSAltitude) {
        this.gPSAltitude = gPSAltitude;
    }

    public String getExifImageHeight() {
        return exifImageHeight;
    }

    public void setComponent1(String component1) {
        this.component1 = component1;
    }

    public void setGPSAltitudeRef(String gPSAltitudeRef) {
        this.gPSAltitudeRef = gPSAltitudeRef;
    }

    public String getExifImageWidth() {
        return exifImageWidth;
    }

    public void setComponent2(String component2) {
        this.component2 = component2;
    }

    public void setGPSLatitude(String gPSLatitude) {
        this.gPSLatitude = gPSLatitude;
    }

    public String getExifVersion() {
        return exifVersion;
    }

    public void setComponent3(String component3) {
        this.component3 = component3;
    }

    public void setGPSLatitudeRef(String gPSLatitudeRef) {
        this.gPSLatitudeRef = gPSLatitudeRef;
    }

    public String getExpectedFileNameExtension() {
        return expectedFileNameExtension;
    }

    public void setComponentsConfiguration(String componentsConfiguration) {
        this.componentsConfiguration = componentsConfiguration;
    }

    public void setGPSLongitude(String gPSLongitude) {
        this.gPSLongitude = gPSLongitude;
    }

    public String getExposureBiasValue() {
        return exposureBiasValue;
    }

    public void setCompressionType(String compressionType) {
        this.compressionType = compressionType;
    }

    public void setGPSLongitudeRef(String gPSLongitudeRef) {
        this.gPSLongitudeRef = gPSLongitudeRef;
    }

    public String getExposureMode() {
        return exposureMode;
    }

    public void setDataPrecision(String dataPrecision) {
        this.dataPrecision = dataPrecision;
    }

    public void setISOSpeedRatings(String iSOSpeedRatings) {
        this.iSOSpeedRatings = iSOSpeedRatings;
    }

    public String getExposureProgram() {
        return exposureProgram;
    }

    /**
     * Storing a date-time string does not update dateTimeOriginal, dateTimeDigitized or any
     * sub-second field.
     */
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setXResolution(String xResolution) {
        this.xResolution = xResolution;
    }

    public String getExposureTime() {
        return exposureTime;
    }

    public void setDateTimeDigitized(String dateTimeDigitized) {
        this.dateTimeDigitized = dateTimeDigitized;
    }

    public void setYCbCrPositioning(String yCbCrPositioning) {
        this.yCbCrPositioning = yCbCrPositioning;
    }

    public String getFileModifiedDate() {
        return fileModifiedDate;
    }

    public void setDateTimeOriginal(String dateTimeOriginal) {
        this.dateTimeOriginal = dateTimeOriginal;
    }

    public void setYResolution(String yResolution) {
        this.yResolution = yResolution;
    }

    public String getFileName() {
        return fileName;
    }

    public void setDetectedFileTypeLongName(String detectedFileTypeLongName) {
        this.detectedFileTypeLongName = detectedFileTypeLongName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setDetectedFileTypeName(String detectedFileTypeName) {
        // Like the other setters, this one leaves the other detection fields alone, so setting the
        // short type name does not change detectedFileTypeLongName.
        this.detectedFileTypeName = detectedFileTypeName;
    }
}

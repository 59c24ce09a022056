package com.zendavan.task.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TrackPointListBean {
    private static final Descriptors.Descriptor trackPointListDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            trackPointListAccessorTable;
    private static final Descriptors.Descriptor trackPointDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            trackPointAccessorTable;

    static {
        String[] descriptorData = {
                "\n" +
                        "\u0014TrackPointList.proto\"5\n" +
                        "\u000eTrackPointList\u0012#\n" +
                        "\u000etrackPointList\u0018\u0001 \u0003(\u000b2\u000b." +
                        "TrackPoint\"\u00cf\u0001\n" +
                        "\nTrackPoint\u0012\u0011\n" +
                        "\tlongitude\u0018\u0001 \u0001(\u0001\u0012\u0010\n" +
                        "\blatitude\u0018\u0002 \u0001(\u0001\u0012\u0010\n" +
                        "\baltitude\u0018\u0003 \u0001(\u0001\u0012\u0010\n" +
                        "\bdistance\u0018\u0004 \u0001(\u0001\u0012\u001a\n" +
                        "\u0012horizontalAccuracy\u0018\u0005 \u0001(\u0001\u0012\u0018\n" +
                        "\u0010verticalAccuracy\u0018\u0006 \u0001(\u0001\u0012\r\n" +
                        "\u0005speed\u0018\u0007 \u0001(\u0001\u0012\u000e\n" +
                        "\u0006course\u0018\b \u0001(\u0001\u0012\u000f\n" +
                        "\u0007heading\u0018\t \u0001(\u0001\u0012\u0012\n" +
                        "\ncreateTime\u0018\n" +
                        " \u0001(\u0003B)\n" +
                        "\u0013com.rszh.task.protoB\u0012TrackPointListBeanb\u0006proto3"
        };
        fileDescriptor =
                Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        });

        trackPointListDescriptor = getFileDescriptor().getMessageTypes().get(0);
        trackPointListAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                trackPointListDescriptor,
                new String[] {"TrackPointList",});
        trackPointDescriptor = getFileDescriptor().getMessageTypes().get(1);
        trackPointAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                trackPointDescriptor,
                new String[] {"Longitude", "Latitude", "Altitude",
                        "Distance", "HorizontalAccuracy", "VerticalAccuracy", "Speed", "Course",
                        "Heading", "CreateTime",});
    }

    private TrackPointListBean() {
    }

    public static Descriptors.Descriptor getTrackPointListDescriptor() {
        return trackPointListDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable
    getTrackPointListAccessorTable() {
        return trackPointListAccessorTable;
    }

    public static Descriptors.Descriptor getTrackPointDescriptor() {
        return trackPointDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable
    getTrackPointAccessorTable() {
        return trackPointAccessorTable;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    private static Descriptors.FileDescriptor fileDescriptor;

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public interface TrackPointOrBuilder extends
            MessageOrBuilder {

        /**
         * <pre>
         *经度
         * </pre>
         *
         * <code>double longitude = 1;</code>
         */
        double getLongitude();

        /**
         * <pre>
         *纬度
         * </pre>
         *
         * <code>double latitude = 2;</code>
         */
        double getLatitude();

        /**
         * <pre>
         *海拔
         * </pre>
         *
         * <code>double altitude = 3;</code>
         */
        double getAltitude();

        /**
         * <pre>
         *距离
         * </pre>
         *
         * <code>double distance = 4;</code>
         */
        double getDistance();

        /**
         * <pre>
         *水平精准度
         * </pre>
         *
         * <code>double horizontalAccuracy = 5;</code>
         */
        double getHorizontalAccuracy();

        /**
         * <pre>
         *垂直精准度
         * </pre>
         *
         * <code>double verticalAccuracy = 6;</code>
         */
        double getVerticalAccuracy();

        /**
         * <pre>
         *速度
         * </pre>
         *
         * <code>double speed = 7;</code>
         */
        double getSpeed();

        /**
         * <pre>
         *行进角度
         * </pre>
         *
         * <code>double course = 8;</code>
         */
        double getCourse();

        /**
         * <pre>
         *指南针方向
         * </pre>
         *
         * <code>double heading = 9;</code>
         */
        double getHeading();

        /**
         * <pre>
         *时间
         * </pre>
         *
         * <code>int64 createTime = 10;</code>
         */
        long getCreateTime();
    }

    /**
     * Protobuf type {@code TrackPoint}
     */
    public static final class TrackPoint extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:TrackPoint)
            TrackPointOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use TrackPoint.newBuilder() to construct.
        private TrackPoint(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TrackPoint() {
        }

        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new TrackPoint();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private TrackPoint(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 9: {

                            this.longitude_ = input.readDouble();
                            break;
                        }
                        case 17: {

                            this.latitude_ = input.readDouble();
                            break;
                        }
                        case 25: {

                            this.altitude_ = input.readDouble();
                            break;
                        }
                        case 33: {

                            this.distance_ = input.readDouble();
                            break;
                        }
                        case 41: {

                            this.horizontalAccuracy_ = input.readDouble();
                            break;
                        }
                        case 49: {

                            this.verticalAccuracy_ = input.readDouble();
                            break;
                        }
                        case 57: {

                            this.speed_ = input.readDouble();
                            break;
                        }
                        case 65: {

                            this.course_ = input.readDouble();
                            break;
                        }
                        case 73: {

                            this.heading_ = input.readDouble();
                            break;
                        }
                        case 80: {

                            this.createTime_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return TrackPointListBean.getTrackPointDescriptor();
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return TrackPointListBean.getTrackPointAccessorTable().ensureFieldAccessorsInitialized(
                    TrackPoint.class,
                    Builder.class);
        }

        public static final int LONGITUDE_FIELD_NUMBER = 1;
        private double longitude_;

        /**
         * <pre>
         *经度
         * </pre>
         *
         * <code>double longitude = 1;</code>
         */
        public double getLongitude() {
            return this.longitude_;
        }

        public static final int LATITUDE_FIELD_NUMBER = 2;
        private double latitude_;

        /**
         * <pre>
         *纬度
         * </pre>
         *
         * <code>double latitude = 2;</code>
         */
        public double getLatitude() {
            return this.latitude_;
        }

        public static final int ALTITUDE_FIELD_NUMBER = 3;
        private double altitude_;

        /**
         * <pre>
         *海拔
         * </pre>
         *
         * <code>double altitude = 3;</code>
         */
        public double getAltitude() {
            return this.altitude_;
        }

        public static final int DISTANCE_FIELD_NUMBER = 4;
        private double distance_;

        /**
         * <pre>
         *距离
         * </pre>
         *
         * <code>double distance = 4;</code>
         */
        public double getDistance() {
            return this.distance_;
        }

        public static final int HORIZONTALACCURACY_FIELD_NUMBER = 5;
        private double horizontalAccuracy_;

        /**
         * <pre>
         *水平精准度
         * </pre>
         *
         * <code>double horizontalAccuracy = 5;</code>
         */
        public double getHorizontalAccuracy() {
            return this.horizontalAccuracy_;
        }

        public static final int VERTICALACCURACY_FIELD_NUMBER = 6;
        private double verticalAccuracy_;

        /**
         * <pre>
         *垂直精准度
         * </pre>
         *
         * <code>double verticalAccuracy = 6;</code>
         */
        public double getVerticalAccuracy() {
            return this.verticalAccuracy_;
        }

        public static final int SPEED_FIELD_NUMBER = 7;
        private double speed_;

        /**
         * <pre>
         *速度
         * </pre>
         *
         * <code>double speed = 7;</code>
         */
        public double getSpeed() {
            return this.speed_;
        }

        public static final int COURSE_FIELD_NUMBER = 8;
        private double course_;

        /**
         * <pre>
         *行进角度
         * </pre>
         *
         * <code>double course = 8;</code>
         */
        public double getCourse() {
            return this.course_;
        }

        public static final int HEADING_FIELD_NUMBER = 9;
        private double heading_;

        /**
         * <pre>
         *指南针方向
         * </pre>
         *
         * <code>double heading = 9;</code>
         */
        public double getHeading() {
            return this.heading_;
        }

        public static final int CREATETIME_FIELD_NUMBER = 10;
        private long createTime_;

        /**
         * <pre>
         *时间
         * </pre>
         *
         * <code>int64 createTime = 10;</code>
         */
        public long getCreateTime() {
            return this.createTime_;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (this.longitude_ != 0D) {
                output.writeDouble(1, this.longitude_);
            }
            if (this.latitude_ != 0D) {
                output.writeDouble(2, this.latitude_);
            }
            if (this.altitude_ != 0D) {
                output.writeDouble(3, this.altitude_);
            }
            if (this.distance_ != 0D) {
                output.writeDouble(4, this.distance_);
            }
            if (this.horizontalAccuracy_ != 0D) {
                output.writeDouble(5, this.horizontalAccuracy_);
            }
            if (this.verticalAccuracy_ != 0D) {
                output.writeDouble(6, this.verticalAccuracy_);
            }
            if (this.speed_ != 0D) {
                output.writeDouble(7, this.speed_);
            }
            if (this.course_ != 0D) {
                output.writeDouble(8, this.course_);
            }
            if (this.heading_ != 0D) {
                output.writeDouble(9, this.heading_);
            }
            if (this.createTime_ != 0L) {
                output.writeInt64(10, this.createTime_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (this.longitude_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(1, this.longitude_);
            }
            if (this.latitude_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(2, this.latitude_);
            }
            if (this.altitude_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(3, this.altitude_);
            }
            if (this.distance_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(4, this.distance_);
            }
            if (this.horizontalAccuracy_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(5, this.horizontalAccuracy_);
            }
            if (this.verticalAccuracy_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(6, this.verticalAccuracy_);
            }
            if (this.speed_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(7, this.speed_);
            }
            if (this.course_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(8, this.course_);
            }
            if (this.heading_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(9, this.heading_);
            }
            if (this.createTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(10, this.createTime_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TrackPoint)) {
                return super.equals(obj);
            }
            TrackPoint other = (TrackPoint) obj;

            if (Double.doubleToLongBits(getLongitude())
                    != Double.doubleToLongBits(other.getLongitude())) {
                return false;
            }
            if (Double.doubleToLongBits(getLatitude())
                    != Double.doubleToLongBits(other.getLatitude())) {
                return false;
            }
            if (Double.doubleToLongBits(getAltitude())
                    != Double.doubleToLongBits(other.getAltitude())) {
                return false;
            }
            if (Double.doubleToLongBits(getDistance())
                    != Double.doubleToLongBits(other.getDistance())) {
                return false;
            }
            if (Double.doubleToLongBits(getHorizontalAccuracy())
                    != Double.doubleToLongBits(other.getHorizontalAccuracy())) {
                return false;
            }
            if (Double.doubleToLongBits(getVerticalAccuracy())
                    != Double.doubleToLongBits(other.getVerticalAccuracy())) {
                return false;
            }
            if (Double.doubleToLongBits(getSpeed())
                    != Double.doubleToLongBits(other.getSpeed())) {
                return false;
            }
            if (Double.doubleToLongBits(getCourse())
                    != Double.doubleToLongBits(other.getCourse())) {
                return false;
            }
            if (Double.doubleToLongBits(getHeading())
                    != Double.doubleToLongBits(other.getHeading())) {
                return false;
            }
            if (getCreateTime()
                    != other.getCreateTime()) {
                return false;
            }
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + LONGITUDE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLongitude()));
            hash = (37 * hash) + LATITUDE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLatitude()));
            hash = (37 * hash) + ALTITUDE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getAltitude()));
            hash = (37 * hash) + DISTANCE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getDistance()));
            hash = (37 * hash) + HORIZONTALACCURACY_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getHorizontalAccuracy()));
            hash = (37 * hash) + VERTICALACCURACY_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getVerticalAccuracy()));
            hash = (37 * hash) + SPEED_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getSpeed()));
            hash = (37 * hash) + COURSE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getCourse()));
            hash = (37 * hash) + HEADING_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getHeading()));
            hash = (37 * hash) + CREATETIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getCreateTime());
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TrackPoint parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TrackPoint parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TrackPoint parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TrackPoint parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TrackPoint parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TrackPoint parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TrackPoint parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static TrackPoint parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TrackPoint
        parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static TrackPoint parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TrackPoint parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static TrackPoint parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                TrackPoint prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeTrackPoint(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeTrackPoint(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code TrackPoint}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:TrackPoint)
                TrackPointOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return TrackPointListBean.getTrackPointDescriptor();
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return TrackPointListBean.getTrackPointAccessorTable().ensureFieldAccessorsInitialized(
                        TrackPoint.class,
                        Builder.class);
            }

            // Construct using com.zendavan.task.proto.TrackPointListBean.TrackPoint.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.longitude_ = 0D;

                this.latitude_ = 0D;

                this.altitude_ = 0D;

                this.distance_ = 0D;

                this.horizontalAccuracy_ = 0D;

                this.verticalAccuracy_ = 0D;

                this.speed_ = 0D;

                this.course_ = 0D;

                this.heading_ = 0D;

                this.createTime_ = 0L;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return TrackPointListBean.getTrackPointDescriptor();
            }

            @Override
            public TrackPoint
            getDefaultInstanceForType() {
                return TrackPoint.getDefaultInstance();
            }

            @Override
            public TrackPoint build() {
                TrackPoint result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TrackPoint buildPartial() {
                TrackPoint result = new TrackPoint(this);
                result.longitude_ = this.longitude_;
                result.latitude_ = this.latitude_;
                result.altitude_ = this.altitude_;
                result.distance_ = this.distance_;
                result.horizontalAccuracy_ = this.horizontalAccuracy_;
                result.verticalAccuracy_ = this.verticalAccuracy_;
                result.speed_ = this.speed_;
                result.course_ = this.course_;
                result.heading_ = this.heading_;
                result.createTime_ = this.createTime_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TrackPoint) {
                    return mergeTrackPoint((TrackPoint) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeTrackPoint(TrackPoint other) {
                if (other == TrackPoint.getDefaultInstance()) {
                    return this;
                }
                if (other.getLongitude() != 0D) {
                    setLongitude(other.getLongitude());
                }
                if (other.getLatitude() != 0D) {
                    setLatitude(other.getLatitude());
                }
                if (other.getAltitude() != 0D) {
                    setAltitude(other.getAltitude());
                }
                if (other.getDistance() != 0D) {
                    setDistance(other.getDistance());
                }
                if (other.getHorizontalAccuracy() != 0D) {
                    setHorizontalAccuracy(other.getHorizontalAccuracy());
                }
                if (other.getVerticalAccuracy() != 0D) {
                    setVerticalAccuracy(other.getVerticalAccuracy());
                }
                if (other.getSpeed() != 0D) {
                    setSpeed(other.getSpeed());
                }
                if (other.getCourse() != 0D) {
                    setCourse(other.getCourse());
                }
                if (other.getHeading() != 0D) {
                    setHeading(other.getHeading());
                }
                if (other.getCreateTime() != 0L) {
                    setCreateTime(other.getCreateTime());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                TrackPoint parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TrackPoint) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // whatever was read before a failure is still merged
                    if (parsedMessage != null) {
                        mergeTrackPoint(parsedMessage);
                    }
                }
                return this;
            }

            private double longitude_;

            /**
             * <pre>
             *经度
             * </pre>
             *
             * <code>double longitude = 1;</code>
             */
            public double getLongitude() {
                return this.longitude_;
            }

            /**
             * <pre>
             *经度
             * </pre>
             *
             * <code>double longitude = 1;</code>
             */
            public Builder setLongitude(double value) {

                this.longitude_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *经度
             * </pre>
             *
             * <code>double longitude = 1;</code>
             */
            public Builder clearLongitude() {

                this.longitude_ = 0D;
                onChanged();
                return this;
            }

            private double latitude_;

            /**
             * <pre>
             *纬度
             * </pre>
             *
             * <code>double latitude = 2;</code>
             */
            public double getLatitude() {
                return this.latitude_;
            }

            /**
             * <pre>
             *纬度
             * </pre>
             *
             * <code>double latitude = 2;</code>
             */
            public Builder setLatitude(double value) {

                this.latitude_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *纬度
             * </pre>
             *
             * <code>double latitude = 2;</code>
             */
            public Builder clearLatitude() {

                this.latitude_ = 0D;
                onChanged();
                return this;
            }

            private double altitude_;

            /**
             * <pre>
             *海拔
             * </pre>
             *
             * <code>double altitude = 3;</code>
             */
            public double getAltitude() {
                return this.altitude_;
            }

            /**
             * <pre>
             *海拔
             * </pre>
             *
             * <code>double altitude = 3;</code>
             */
            public Builder setAltitude(double value) {

                this.altitude_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *海拔
             * </pre>
             *
             * <code>double altitude = 3;</code>
             */
            public Builder clearAltitude() {

                this.altitude_ = 0D;
                onChanged();
                return this;
            }

            private double distance_;

            /**
             * <pre>
             *距离
             * </pre>
             *
             * <code>double distance = 4;</code>
             */
            public double getDistance() {
                return this.distance_;
            }

            /**
             * <pre>
             *距离
             * </pre>
             *
             * <code>double distance = 4;</code>
             */
            public Builder setDistance(double value) {

                this.distance_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *距离
             * </pre>
             *
             * <code>double distance = 4;</code>
             */
            public Builder clearDistance() {

                this.distance_ = 0D;
                onChanged();
                return this;
            }

            private double horizontalAccuracy_;

            /**
             * <pre>
             *水平精准度
             * </pre>
             *
             * <code>double horizontalAccuracy = 5;</code>
             */
            public double getHorizontalAccuracy() {
                return this.horizontalAccuracy_;
            }

            /**
             * <pre>
             *水平精准度
             * </pre>
             *
             * <code>double horizontalAccuracy = 5;</code>
             */
            public Builder setHorizontalAccuracy(double value) {

                this.horizontalAccuracy_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *水平精准度
             * </pre>
             *
             * <code>double horizontalAccuracy = 5;</code>
             */
            public Builder clearHorizontalAccuracy() {

                this.horizontalAccuracy_ = 0D;
                onChanged();
                return this;
            }

            private double verticalAccuracy_;

            /**
             * <pre>
             *垂直精准度
             * </pre>
             *
             * <code>double verticalAccuracy = 6;</code>
             */
            public double getVerticalAccuracy() {
                return this.verticalAccuracy_;
            }

            /**
             * <pre>
             *垂直精准度
             * </pre>
             *
             * <code>double verticalAccuracy = 6;</code>
             */
            public Builder setVerticalAccuracy(double value) {

                this.verticalAccuracy_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *垂直精准度
             * </pre>
             *
             * <code>double verticalAccuracy = 6;</code>
             */
            public Builder clearVerticalAccuracy() {

                this.verticalAccuracy_ = 0D;
                onChanged();
                return this;
            }

            private double speed_;

            /**
             * <pre>
             *速度
             * </pre>
             *
             * <code>double speed = 7;</code>
             */
            public double getSpeed() {
                return this.speed_;
            }

            /**
             * <pre>
             *速度
             * </pre>
             *
             * <code>double speed = 7;</code>
             */
            public Builder setSpeed(double value) {

                this.speed_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *速度
             * </pre>
             *
             * <code>double speed = 7;</code>
             */
            public Builder clearSpeed() {

                this.speed_ = 0D;
                onChanged();
                return this;
            }

            private double course_;

            /**
             * <pre>
             *行进角度
             * </pre>
             *
             * <code>double course = 8;</code>
             */
            public double getCourse() {
                return this.course_;
            }

            /**
             * <pre>
             *行进角度
             * </pre>
             *
             * <code>double course = 8;</code>
             */
            public Builder setCourse(double value) {

                this.course_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *行进角度
             * </pre>
             *
             * <code>double course = 8;</code>
             */
            public Builder clearCourse() {

                this.course_ = 0D;
                onChanged();
                return this;
            }

            private double heading_;

            /**
             * <pre>
             *指南针方向
             * </pre>
             *
             * <code>double heading = 9;</code>
             */
            public double getHeading() {
                return this.heading_;
            }

            /**
             * <pre>
             *指南针方向
             * </pre>
             *
             * <code>double heading = 9;</code>
             */
            public Builder setHeading(double value) {

                this.heading_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *指南针方向
             * </pre>
             *
             * <code>double heading = 9;</code>
             */
            public Builder clearHeading() {

                this.heading_ = 0D;
                onChanged();
                return this;
            }

            private long createTime_;

            /**
             * <pre>
             *时间
             * </pre>
             *
             * <code>int64 createTime = 10;</code>
             */
            public long getCreateTime() {
                return this.createTime_;
            }

            /**
             * <pre>
             *时间
             * </pre>
             *
             * <code>int64 createTime = 10;</code>
             */
            public Builder setCreateTime(long value) {

                this.createTime_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *时间
             * </pre>
             *
             * <code>int64 createTime = 10;</code>
             */
            public Builder clearCreateTime() {

                this.createTime_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


            // @@protoc_insertion_point(builder_scope:TrackPoint)
        }

        // @@protoc_insertion_point(class_scope:TrackPoint)
        private static final TrackPoint DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new TrackPoint();
        }

        public static TrackPoint getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<TrackPoint>
                PARSER = new AbstractParser<TrackPoint>() {
            @Override
            public TrackPoint parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TrackPoint(input, extensionRegistry);
            }
        };

        public static Parser<TrackPoint> parser() {
            return PARSER;
        }

        @Override
        public Parser<TrackPoint>
        getParserForType() {
            return PARSER;
        }

        @Override
        public TrackPoint
        getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface TrackPointListOrBuilder extends
            MessageOrBuilder {

        /**
         * <pre>
         *轨迹点
         * </pre>
         *
         * <code>repeated .TrackPoint trackPointList = 1;</code>
         */
        List<TrackPoint>
        getTrackPointListList();

        /**
         * <pre>
         *轨迹点
         * </pre>
         *
         * <code>repeated .TrackPoint trackPointList = 1;</code>
         */
        TrackPoint getTrackPointList(int index);

        /**
         * <pre>
         *轨迹点
         * </pre>
         *
         * <code>repeated .TrackPoint trackPointList = 1;</code>
         */
        int getTrackPointListCount();

        /**
         * <pre>
         *轨迹点
         * </pre>
         *
         * <code>repeated .TrackPoint trackPointList = 1;</code>
         */
        List<?
                extends TrackPointOrBuilder>
        getTrackPointListOrBuilderList();

        /**
         * <pre>
         *轨迹点
         * </pre>
         *
         * <code>repeated .TrackPoint trackPointList = 1;</code>
         */
        TrackPointOrBuilder getTrackPointListOrBuilder(
                int index);
    }

    /**
     * Protobuf type {@code TrackPointList}
     */
    public static final class TrackPointList extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:TrackPointList)
            TrackPointListOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use TrackPointList.newBuilder() to construct.
        private TrackPointList(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TrackPointList() {
            this.trackPointList_ = Collections.emptyList();
        }

        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new TrackPointList();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private TrackPointList(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            if ((mutable_bitField0_ & 0x00000001) == 0) {
                                this.trackPointList_ =
                                        new ArrayList<TrackPoint>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            this.trackPointList_.add(
                                    input.readMessage(
                                            TrackPoint.parser(), extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x00000001) != 0) {
                    this.trackPointList_ = Collections.unmodifiableList(this.trackPointList_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return TrackPointListBean.getTrackPointListDescriptor();
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return TrackPointListBean.getTrackPointListAccessorTable().ensureFieldAccessorsInitialized(
                    TrackPointList.class,
                    Builder.class);
        }

        public static final int TRACKPOINTLIST_FIELD_NUMBER = 1;
        private List<TrackPoint> trackPointList_;

        /**
         * <pre>
         *轨迹点
         * </pre>
         *
         * <code>repeated .TrackPoint trackPointList = 1;</code>
         */
        public List<TrackPoint> getTrackPointListList() {
            return this.trackPointList_;
        }

        /**
         * <pre>
         *轨迹点
         * </pre>
         *
         * <code>repeated .TrackPoint trackPointList = 1;</code>
         */
        public List<?
                extends TrackPointOrBuilder>
        getTrackPointListOrBuilderList() {
            return this.trackPointList_;
        }

        /**
         * <pre>
         *轨迹点
         * </pre>
         *
         * <code>repeated .TrackPoint trackPointList = 1;</code>
         */
        public int getTrackPointListCount() {
            return this.trackPointList_.size();
        }

        /**
         * <pre>
         *轨迹点
         * </pre>
         *
         * <code>repeated .TrackPoint trackPointList = 1;</code>
         */
        public TrackPoint getTrackPointList(int index) {
            return this.trackPointList_.get(index);
        }

        /**
         * <pre>
         *轨迹点
         * </pre>
         *
         * <code>repeated .TrackPoint trackPointList = 1;</code>
         */
        public TrackPointOrBuilder getTrackPointListOrBuilder(
                int index) {
            return this.trackPointList_.get(index);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < this.trackPointList_.size(); i++) {
                output.writeMessage(1, this.trackPointList_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < this.trackPointList_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, this.trackPointList_.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TrackPointList)) {
                return super.equals(obj);
            }
            TrackPointList other = (TrackPointList) obj;

            if (!getTrackPointListList()
                    .equals(other.getTrackPointListList())) {
                return false;
            }
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getTrackPointListCount() > 0) {
                hash = (37 * hash) + TRACKPOINTLIST_FIELD_NUMBER;
                hash = (53 * hash) + getTrackPointListList().hashCode();
            }
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TrackPointList parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TrackPointList parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TrackPointList parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TrackPointList parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TrackPointList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TrackPointList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TrackPointList parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static TrackPointList parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TrackPointList
        parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static TrackPointList parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TrackPointList parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static TrackPointList parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                TrackPointList prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeTrackPointList(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeTrackPointList(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code TrackPointList}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:TrackPointList)
                TrackPointListOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return TrackPointListBean.getTrackPointListDescriptor();
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return TrackPointListBean.getTrackPointListAccessorTable().ensureFieldAccessorsInitialized(
                        TrackPointList.class,
                        Builder.class);
            }

            // Construct using com.zendavan.task.proto.TrackPointListBean.TrackPointList.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getTrackPointListFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.trackPointListBuilder_ == null) {
                    this.trackPointList_ = Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~0x00000001);
                } else {
                    this.trackPointListBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return TrackPointListBean.getTrackPointListDescriptor();
            }

            @Override
            public TrackPointList
            getDefaultInstanceForType() {
                return TrackPointList.getDefaultInstance();
            }

            @Override
            public TrackPointList build() {
                TrackPointList result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TrackPointList buildPartial() {
                TrackPointList result = new TrackPointList(
                        this);
                int result_bitField0_ = this.bitField0_;
                if (this.trackPointListBuilder_ == null) {
                    if ((result_bitField0_ & 0x00000001) != 0) {
                        this.trackPointList_ = Collections.unmodifiableList(this.trackPointList_);
                        this.bitField0_ = (this.bitField0_ & ~0x00000001);
                    }
                    result.trackPointList_ = this.trackPointList_;
                } else {
                    result.trackPointList_ = this.trackPointListBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TrackPointList) {
                    return mergeTrackPointList((TrackPointList) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeTrackPointList(TrackPointList other) {
                if (other == TrackPointList.getDefaultInstance()) {
                    return this;
                }
                if (this.trackPointListBuilder_ == null) {
                    if (!other.trackPointList_.isEmpty()) {
                        if (this.trackPointList_.isEmpty()) {
                            this.trackPointList_ = other.trackPointList_;
                            this.bitField0_ = (this.bitField0_ & ~0x00000001);
                        } else {
                            ensureTrackPointListIsMutable();
                            this.trackPointList_.addAll(other.trackPointList_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.trackPointList_.isEmpty()) {
                        if (this.trackPointListBuilder_.isEmpty()) {
                            this.trackPointListBuilder_.dispose();
                            this.trackPointListBuilder_ = null;
                            this.trackPointList_ = other.trackPointList_;
                            this.bitField0_ = (this.bitField0_ & ~0x00000001);
                            this.trackPointListBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getTrackPointListFieldBuilder() : null;
                        } else {
                            this.trackPointListBuilder_.addAllMessages(other.trackPointList_);
                        }
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                TrackPointList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TrackPointList) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // whatever was read before a failure is still merged
                    if (parsedMessage != null) {
                        mergeTrackPointList(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;
            private List<TrackPoint> trackPointList_ = Collections.emptyList();
            private void ensureTrackPointListIsMutable() {
                if ((this.bitField0_ & 0x00000001) == 0) {
                    this.trackPointList_ = new ArrayList<TrackPoint>(this.trackPointList_);
                    this.bitField0_ |= 0x00000001;
                }
            }

            private RepeatedFieldBuilderV3<
                    TrackPoint, TrackPoint.Builder, TrackPointOrBuilder> trackPointListBuilder_;

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public List<TrackPoint> getTrackPointListList() {
                if (this.trackPointListBuilder_ == null) {
                    return Collections.unmodifiableList(this.trackPointList_);
                } else {
                    return this.trackPointListBuilder_.getMessageList();
                }
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public int getTrackPointListCount() {
                if (this.trackPointListBuilder_ == null) {
                    return this.trackPointList_.size();
                } else {
                    return this.trackPointListBuilder_.getCount();
                }
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public TrackPoint getTrackPointList(int index) {
                if (this.trackPointListBuilder_ == null) {
                    return this.trackPointList_.get(index);
                } else {
                    return this.trackPointListBuilder_.getMessage(index);
                }
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public Builder setTrackPointList(
                    int index, TrackPoint value) {
                if (this.trackPointListBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureTrackPointListIsMutable();
                    this.trackPointList_.set(index, value);
                    onChanged();
                } else {
                    this.trackPointListBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public Builder setTrackPointList(
                    int index, TrackPoint.Builder builderForValue) {
                if (this.trackPointListBuilder_ == null) {
                    ensureTrackPointListIsMutable();
                    this.trackPointList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.trackPointListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public Builder addTrackPointList(TrackPoint value) {
                if (this.trackPointListBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureTrackPointListIsMutable();
                    this.trackPointList_.add(value);
                    onChanged();
                } else {
                    this.trackPointListBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public Builder addTrackPointList(
                    int index, TrackPoint value) {
                if (this.trackPointListBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureTrackPointListIsMutable();
                    this.trackPointList_.add(index, value);
                    onChanged();
                } else {
                    this.trackPointListBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public Builder addTrackPointList(
                    TrackPoint.Builder builderForValue) {
                if (this.trackPointListBuilder_ == null) {
                    ensureTrackPointListIsMutable();
                    this.trackPointList_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.trackPointListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public Builder addTrackPointList(
                    int index, TrackPoint.Builder builderForValue) {
                if (this.trackPointListBuilder_ == null) {
                    ensureTrackPointListIsMutable();
                    this.trackPointList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.trackPointListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public Builder addAllTrackPointList(
                    Iterable<? extends TrackPoint> values) {
                if (this.trackPointListBuilder_ == null) {
                    ensureTrackPointListIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, this.trackPointList_);
                    onChanged();
                } else {
                    this.trackPointListBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public Builder clearTrackPointList() {
                if (this.trackPointListBuilder_ == null) {
                    this.trackPointList_ = Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    this.trackPointListBuilder_.clear();
                }
                return this;
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public Builder removeTrackPointList(int index) {
                if (this.trackPointListBuilder_ == null) {
                    ensureTrackPointListIsMutable();
                    this.trackPointList_.remove(index);
                    onChanged();
                } else {
                    this.trackPointListBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public TrackPoint.Builder getTrackPointListBuilder(
                    int index) {
                return getTrackPointListFieldBuilder().getBuilder(index);
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public TrackPointOrBuilder getTrackPointListOrBuilder(
                    int index) {
                if (this.trackPointListBuilder_ == null) {
                    return this.trackPointList_.get(index);
                } else {
                    return this.trackPointListBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public List<?
                    extends TrackPointOrBuilder>
            getTrackPointListOrBuilderList() {
                if (this.trackPointListBuilder_ != null) {
                    return this.trackPointListBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(this.trackPointList_);
                }
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public TrackPoint.Builder addTrackPointListBuilder() {
                return getTrackPointListFieldBuilder().addBuilder(
                        TrackPoint.getDefaultInstance());
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public TrackPoint.Builder addTrackPointListBuilder(
                    int index) {
                return getTrackPointListFieldBuilder().addBuilder(
                        index, TrackPoint.getDefaultInstance());
            }

            /**
             * <pre>
             *轨迹点
             * </pre>
             *
             * <code>repeated .TrackPoint trackPointList = 1;</code>
             */
            public List<TrackPoint.Builder>
            getTrackPointListBuilderList() {
                return getTrackPointListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    TrackPoint, TrackPoint.Builder, TrackPointOrBuilder>
            getTrackPointListFieldBuilder() {
                if (this.trackPointListBuilder_ == null) {
                    this.trackPointListBuilder_ = new RepeatedFieldBuilderV3<
                            TrackPoint, TrackPoint.Builder, TrackPointOrBuilder>(
                            this.trackPointList_,
                            (this.bitField0_ & 0x00000001) != 0,
                            getParentForChildren(),
                            isClean());
                    this.trackPointList_ = null;
                }
                return this.trackPointListBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


            // @@protoc_insertion_point(builder_scope:TrackPointList)
        }

        // @@protoc_insertion_point(class_scope:TrackPointList)
        private static final TrackPointList DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new TrackPointList();
        }

        public static TrackPointList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<TrackPointList>
                PARSER = new AbstractParser<TrackPointList>() {
            @Override
            public TrackPointList parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TrackPointList(input, extensionRegistry);
            }
        };

        public static Parser<TrackPointList> parser() {
            return PARSER;
        }

        @Override
        public Parser<TrackPointList>
        getParserForType() {
            return PARSER;
        }

        @Override
        public TrackPointList
        getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

}

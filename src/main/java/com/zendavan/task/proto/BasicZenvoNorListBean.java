/*
 * Defines two protobuf message types with their builders, parsers and reflection metadata: a point
 * record holding an int id and two doubles, and a container holding an int zoom plus a repeated
 * list of point records. The static initializer at the end builds the file descriptor from
 * serialized schema data and binds each message type, by index, to an accessor table; the message
 * and builder classes read these through the outer static getters. Bytes enter through a shared
 * PARSER that calls a private stream constructor, which reads tags into fields. Builders collect
 * values and produce immutable messages through buildPartial, and writeTo and getSerializedSize
 * turn them back into bytes. The container builder keeps its list either as a copy-on-write plain
 * list or, once a nested builder is requested, inside a RepeatedFieldBuilderV3.
 */
package com.zendavan.task.proto;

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

public final class BasicZenvoNorListBean {
  /**
   * Assigned once in the static initializer; the four type and table fields below are all derived
   * from it there.
   */
  private static Descriptors.FileDescriptor descriptor;
  /**
   * Message type at index 0 of the file, whose accessor table uses the properties Zoom and
   * ZenvoNorList; GetBasicZenvoNorList and its builder report this descriptor.
   */
  private static final Descriptors.Descriptor getBasicZenvoNorListType;
  private static final GeneratedMessageV3.FieldAccessorTable getBasicZenvoNorListTable;
  /**
   * Message type at index 1 of the file, whose accessor table uses the properties Id, Longitude
   * and Latitude; BasicZenvoNorList and its builder report this descriptor.
   */
  private static final Descriptors.Descriptor basicZenvoNorListType;
  private static final GeneratedMessageV3.FieldAccessorTable basicZenvoNorListTable;

  /**
   * Holds only static schema state and nested types, so it is never instantiated.
   */
  private BasicZenvoNorListBean() {}

  /**
   * Read by GetBasicZenvoNorList.getDescriptor, its builder's getDescriptor and
   * getDescriptorForType.
   */
  public static Descriptors.Descriptor getGetBasicZenvoNorListDescriptor() {
    return getBasicZenvoNorListType;
  }

  /**
   * Returned unbound; callers bind it to the container classes through
   * ensureFieldAccessorsInitialized before use.
   */
  public static GeneratedMessageV3.FieldAccessorTable getGetBasicZenvoNorListAccessorTable() {
    return getBasicZenvoNorListTable;
  }

  /**
   * Read by BasicZenvoNorList.getDescriptor, its builder's getDescriptor and getDescriptorForType.
   */
  public static Descriptors.Descriptor getBasicZenvoNorListDescriptor() {
    return basicZenvoNorListType;
  }

  /**
   * Returned unbound; callers bind it to the point classes through ensureFieldAccessorsInitialized
   * before use.
   */
  public static GeneratedMessageV3.FieldAccessorTable getBasicZenvoNorListAccessorTable() {
    return basicZenvoNorListTable;
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * ExtensionRegistry is a subclass of ExtensionRegistryLite, so the cast only selects the other
   * overload, and that overload registers nothing.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
    // this file declares no extensions
  }

  /** Interface: BasicZenvoNorListOrBuilder */
  public interface BasicZenvoNorListOrBuilder extends
      MessageOrBuilder {

    /** int32 id = 1; */
    int getId();

    /** double longitude = 2; */
    double getLongitude();

    /** double latitude = 3; */
    double getLatitude();
  }
  /**
   * Class: BasicZenvoNorList
   */
  public static final class BasicZenvoNorList extends
      GeneratedMessageV3 implements
      BasicZenvoNorListOrBuilder {
    /**
     * Field numbers used when mixing hashCode; they match the tags in the parsing switch and the
     * numbers passed in writeTo and getSerializedSize.
     */
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LATITUDE_FIELD_NUMBER = 3;
    public static final int LONGITUDE_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Shared empty message with id 0, both coordinates 0.0 and no unknown fields; newBuilder
     * starts from it and Builder.mergeFrom skips it by identity.
     */
    private static final BasicZenvoNorList DEFAULT_INSTANCE = new BasicZenvoNorList();
    /**
     * One parser instance serves every static parse method and getParserForType; each parse
     * creates a new message through the private stream constructor.
     */
    private static final com.google.protobuf.Parser<BasicZenvoNorList> PARSER = new AbstractParser<BasicZenvoNorList>() {
      @Override
      public BasicZenvoNorList parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new BasicZenvoNorList(input, extensionRegistry);
      }
    };
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * These three fields are set only by the stream constructor and by Builder.buildPartial, and
     * nothing in the public API changes them afterwards.
     */
    private double latitude_;
    private double longitude_;
    private int id_;

    /**
     * Used by buildPartial; the superclass constructor takes the builder's unknown fields, and
     * buildPartial then fills the three fields.
     */
    private BasicZenvoNorList(
        GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE, for newInstance and as the first step of the stream constructor;
     * all fields keep their Java zero values.
     */
    private BasicZenvoNorList() {
    }

    /**
     * Reads tag-value pairs until readTag returns 0 at end of input, or until parseUnknownField
     * rejects an end-group tag. A tag is the field number shifted left by 3 and ORed with the wire
     * type: 8 is 1<<3|0 (varint id), 17 is 2<<3|1 (fixed64 longitude), 25 is 3<<3|1 (fixed64
     * latitude). A repeated tag overwrites the earlier value, so the last one wins.
     */
    private BasicZenvoNorList(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // The registry must not be null even though this type declares no extensions.
      Objects.requireNonNull(extensionRegistry);
      // Collects every field this type does not know, so that writeTo can write it out again
      // unchanged.
      UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8:
              id_ = input.readInt32();
              continue;
            case 17:
              longitude_ = input.readDouble();
              continue;
            case 25:
              latitude_ = input.readDouble();
              continue;
            // Unknown field numbers, and known numbers arriving with a different wire type, are
            // stored in unknownFields; a false return means an end-group tag closed this message.
            default:
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              continue;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly read message so that callers such as Builder.mergeFrom can keep the
        // fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped the same way, so the parser only ever throws
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even a partial message has a built, non-null
        // unknown field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return BasicZenvoNorListBean.getBasicZenvoNorListDescriptor();
    }

    /**
     * toBuilder on the default instance returns an empty Builder without a merge step.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges the prototype into a fresh builder; mergeFrom skips the prototype's zero fields,
     * which changes nothing here because the fresh builder already holds zeros.
     */
    public static Builder newBuilder(BasicZenvoNorList prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream; it returns null when the stream ends before a prefix.
     */
    public static BasicZenvoNorList parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static BasicZenvoNorList parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The byte-based overloads throw InvalidProtocolBufferException directly, while the stream
     * overloads further down use parseWithIOException, which rethrows the underlying IOException
     * instead of the wrapped one.
     */
    public static BasicZenvoNorList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static BasicZenvoNorList parseFrom(ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BasicZenvoNorList parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static BasicZenvoNorList parseFrom(byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BasicZenvoNorList parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static BasicZenvoNorList parseFrom(ByteString data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BasicZenvoNorList parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BasicZenvoNorList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static BasicZenvoNorList parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BasicZenvoNorList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns the shared default instance.
     */
    public static BasicZenvoNorList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The same instance that getParserForType returns; nested parsing in the container calls it
     * through readMessage.
     */
    public static com.google.protobuf.Parser<BasicZenvoNorList> parser() {
      return PARSER;
    }

    /**
     * Compares field by field. The doubles go through doubleToLongBits, so 0.0 and -0.0 are
     * unequal and NaN equals a NaN with the same bits. Any argument that is not a
     * BasicZenvoNorList goes to the superclass comparison.
     */
    @Override
    @SuppressWarnings({"EqualsGetClass", "MissingOverride"})
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof BasicZenvoNorList)) {
        return super.equals(obj);
      }
      BasicZenvoNorList other = (BasicZenvoNorList) obj;

      if (getId()
          != other.getId()) return false;
      if (Double.doubleToLongBits(getLongitude())
          != Double.doubleToLongBits(
          other.getLongitude())) return false;
      if (Double.doubleToLongBits(getLatitude())
          != Double.doubleToLongBits(
          other.getLatitude())) return false;
      // Unknown fields count as well, so two messages with equal known fields but different
      // unparsed data are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * <code>int32 id = 1;</code>
     */
    @Override
    public int getId() {
      return id_;
    }

    @Override
    public double getLatitude() {
      return latitude_;
    }

    @Override
    public double getLongitude() {
      return longitude_;
    }

    @Override
    public com.google.protobuf.Parser<BasicZenvoNorList> getParserForType() {
      return PARSER;
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize starts at -1, so the first call computes and caches the size; the cache stays
      // valid because the fields never change after construction.
      int size = memoizedSize;
      if (size != -1) return size;

      // Each condition here must match the one in writeTo, because callers size buffers from this
      // value. Example: id 150 alone takes 1 tag byte and 2 varint bytes, so 3 bytes; each nonzero
      // double adds 1 tag byte and 8 value bytes.
      size = 0;
      if (id_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, id_);
      }
      if (longitude_ != 0D) {
        size += CodedOutputStream.computeDoubleSize(2, longitude_);
      }
      if (latitude_ != 0D) {
        size += CodedOutputStream.computeDoubleSize(3, latitude_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      // A value of 0 means the hash has not been computed yet.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixes in the descriptor, then each field number with its value, then the unknown fields.
      // Messages that equals finds equal get equal hashes, because both methods use the same
      // doubleToLongBits values.
      int hash = 779;
      hash = (37 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + ID_FIELD_NUMBER;
      hash = (53 * hash) + getId();
      hash = (37 * hash) + LONGITUDE_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          Double.doubleToLongBits(getLongitude()));
      hash = (37 * hash) + LATITUDE_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          Double.doubleToLongBits(getLatitude()));
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Binds the shared table to this class and its Builder the first time it is used. Reflection
     * then finds the accessors from the names given in the static initializer, so renaming getId,
     * getLongitude or getLatitude breaks reflective access.
     */
    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
      return BasicZenvoNorListBean.getBasicZenvoNorListAccessorTable()
          .ensureFieldAccessorsInitialized(
              BasicZenvoNorList.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
      // No required fields exist, so the first call caches 1 and no path ever stores 0.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Gives the runtime a new empty message, a separate object from DEFAULT_INSTANCE.
     */
    @Override
    public Object newInstance(
        UnusedPrivateParameter unused) {
      return new BasicZenvoNorList();
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * The builder reports its changes to the given parent, which is how a nested field builder
     * learns of edits to one element.
     */
    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    @Override
    public BasicZenvoNorList getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public Builder toBuilder() {
      // The default instance holds only zero values, so merging it would add nothing.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields are written in field number order and zero values are skipped, as proto3 does; -0.0
      // compares equal to 0D and so is not written either. Unknown fields come last.
      if (id_ != 0) {
        output.writeInt32(1, id_);
      }
      if (longitude_ != 0D) {
        output.writeDouble(2, longitude_);
      }
      if (latitude_ != 0D) {
        output.writeDouble(3, latitude_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Protobuf type {@code BasicZenvoNorList}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        BasicZenvoNorListOrBuilder {
      /**
       * Working copies of the three fields. They start at zero, and buildPartial copies them into
       * a new message.
       */
      private int id;
      private double longitude;
      private double latitude;

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return BasicZenvoNorListBean.getBasicZenvoNorListDescriptor();
      }

      private void maybeForceBuilderInitialization() {
        if (alwaysUseFieldBuilders) {
        }
      }

      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public BasicZenvoNorList build() {
        // isInitialized of this type always returns true, so this check never throws here; build
        // and buildPartial differ only in this check.
        BasicZenvoNorList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public BasicZenvoNorList buildPartial() {
        // Each call makes a new message. The ints and doubles are copied by value, so later edits
        // to the builder do not reach messages already built.
        BasicZenvoNorList result = new BasicZenvoNorList(this);
        result.id_ = id;
        result.longitude_ = longitude;
        result.latitude_ = latitude;
        // Marks the builder clean, so that the next edit is reported to a parent builder again.
        onBuilt();
        return result;
      }

      @Override
      public Builder clear() {
        // super.clear resets the unknown fields; the three fields go back to zero.
        super.clear();
        id = 0;
        longitude = 0D;
        latitude = 0D;
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
        return BasicZenvoNorListBean.getBasicZenvoNorListDescriptor();
      }

      /**
       * <code>int32 id = 1;</code>
       */
      @Override
      public int getId() {
        return id;
      }

      @Override
      public double getLatitude() {
        return latitude;
      }

      @Override
      public double getLongitude() {
        return longitude;
      }

      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      /**
       * <code>int32 id = 1;</code>
       */
      public Builder clearId() {
        // onChanged tells a parent builder, if there is one, that this builder has changed.
        id = 0;
        onChanged();
        return this;
      }

      @Override
      public FieldAccessorTable internalGetFieldAccessorTable() {
        // Same binding as the message's table, resolved against the same pair of classes.
        return BasicZenvoNorListBean.getBasicZenvoNorListAccessorTable()
            .ensureFieldAccessorsInitialized(
                BasicZenvoNorList.class, Builder.class);
      }

      public Builder clearLatitude() {
        // Zero makes latitude absent on the wire, the same as never setting it.
        latitude = 0D;
        onChanged();
        return this;
      }

      public Builder clearLongitude() {
        // Zero makes longitude absent on the wire, the same as never setting it.
        longitude = 0D;
        onChanged();
        return this;
      }

      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      @Override
      public Builder clone() {
        return super.clone();
      }

      @Override
      public BasicZenvoNorList getDefaultInstanceForType() {
        return BasicZenvoNorList.getDefaultInstance();
      }

      @Override
      public final boolean isInitialized() {
        // No required fields, so a builder is always ready to build.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry) throws IOException {
        // Parses into a temporary message and merges it in. If parsing fails, the partial message
        // is still merged in the finally block before the unwrapped IOException is thrown, so
        // fields read before the error stay in the builder.
        BasicZenvoNorList parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e)
         {
          parsedMessage = (BasicZenvoNorList) e
              .getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public Builder mergeFrom(Message other) {
        // Messages of another type go through the superclass's reflective merge.
        if (other instanceof BasicZenvoNorList) {
         return mergeFrom((BasicZenvoNorList) other);
       }
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(BasicZenvoNorList other) {
        // The identity check skips a merge that would change nothing.
        if (other == getDefaultInstance()) return this;
        // Nonzero fields overwrite and zero fields leave the builder's value alone. Example: a
        // builder with id 5 and latitude 1.5 merged with id 0 and latitude 2.0 ends with id 5 and
        // latitude 2.0.
        if (other.getId() != 0) {
          setId(other.getId());
        }
        if (other.getLongitude() != 0D) {
          setLongitude(other.getLongitude());
        }
        if (other.getLatitude() != 0D) {
          setLatitude(other.getLatitude());
        }
        // Unknown fields are added to the builder's existing ones, not replacing them.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      /**
       * <code>int32 id = 1;</code>
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(int value) {

        // Any int is accepted; 0 makes id absent on the wire.
        id = value;
        onChanged();
        return this;
      }

      public Builder setLatitude(double value) {

        // Any double is accepted; 0.0 makes latitude absent on the wire.
        latitude = value;
        onChanged();
        return this;
      }

      public Builder setLongitude(double value) {

        // Any double is accepted; 0.0 makes longitude absent on the wire.
        longitude = value;
        onChanged();
        return this;
      }

      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
    }
  }
  /** Interface: OperationDataOrBuilder */
  public interface OperationDataOrBuilder extends
      MessageOrBuilder {

    /** int32 zoom = 1; */
    int getZoom();

    /** List<BasicZenvoNorList> zenvoNorList = 2; */
    List<BasicZenvoNorList> getZenvoNorListList();

    /** List<BasicZenvoNorList> zenvoNorList = 2; */
    BasicZenvoNorList getZenvoNorList(int index);

    /** List<BasicZenvoNorList> zenvoNorList = 2; */
    int getZenvoNorListCount();

    /** List<BasicZenvoNorList> zenvoNorList = 2; */
    List<? extends BasicZenvoNorListOrBuilder> getZenvoNorListOrBuilderList();

    /** List<BasicZenvoNorList> zenvoNorList = 2; */
    BasicZenvoNorListOrBuilder getZenvoNorListOrBuilder(
        int index);
  }
  /**
   * Class: GetBasicZenvoNorList
   */
  public static final class GetBasicZenvoNorList extends
      GeneratedMessageV3 implements
      OperationDataOrBuilder {
    /**
     * Field number of the zenvoNorList list; it is used only when mixing hashCode.
     */
    public static final int LOCATIONPICTURELIST_FIELD_NUMBER = 2;
    public static final int ZOOM_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Shared empty message with zoom 0 and the immutable empty list.
     */
    private static final GetBasicZenvoNorList DEFAULT_INSTANCE = new GetBasicZenvoNorList();
    private static final com.google.protobuf.Parser<GetBasicZenvoNorList> PARSER = new AbstractParser<GetBasicZenvoNorList>() {
      @Override
      public GetBasicZenvoNorList parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new GetBasicZenvoNorList(input, extensionRegistry);
      }
    };
    private byte memoizedIsInitialized = -1;
    /**
     * Not null in a finished message: it is the empty list from the no-argument constructor, the
     * wrapped list from parsing, or the list that buildPartial supplies.
     */
    private List<BasicZenvoNorList> zenvoNorList_;
    private int zoom_;

    private GetBasicZenvoNorList(
        GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private GetBasicZenvoNorList() {
      // Set before parsing too, so a stream with no field 2 leaves an empty list rather than null.
      zenvoNorList_ = Collections.emptyList();
    }

    private GetBasicZenvoNorList(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      // Bit 1 is set once the first record has replaced the shared empty list with a private
      // ArrayList.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // 8 is field 1 as a varint (1<<3|0). 18 is field 2, length-delimited (2<<3|2); each such
          // record holds one nested BasicZenvoNorList.
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8:
              zoom_ = input.readInt32();
              continue;
            case 18:
              // Example: two tag-18 records arrive. The first creates the ArrayList and sets bit
              // 1, and the second only appends, giving a list of size 2 in wire order.
              if ((mutable_bitField0_ & 1) == 0) {
                zenvoNorList_ = new ArrayList<>();
                mutable_bitField0_ |= 1;
              }
              // readMessage reads the length prefix and parses that many bytes with
              // BasicZenvoNorList's parser; a malformed nested record fails the whole parse.
              zenvoNorList_.add(input.readMessage(BasicZenvoNorList.parser(), extensionRegistry));
              continue;
            default:
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              continue;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Wraps the list only if one was created, since otherwise it is still the immutable empty
        // list. Because this runs in finally, a partial message also holds a read-only list.
        if ((mutable_bitField0_ & 1) != 0) {
          zenvoNorList_ = Collections.unmodifiableList(zenvoNorList_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Unlike the point type, this type uses the descriptor at index 0.
      return BasicZenvoNorListBean.getGetBasicZenvoNorListDescriptor();
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GetBasicZenvoNorList prototype) {
      // Merging into a fresh builder with an empty list adopts the prototype's list without
      // copying it.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes; it returns null when the
     * stream ends before a prefix.
     */
    public static GetBasicZenvoNorList parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static GetBasicZenvoNorList parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static GetBasicZenvoNorList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static GetBasicZenvoNorList parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GetBasicZenvoNorList parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static GetBasicZenvoNorList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GetBasicZenvoNorList parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static GetBasicZenvoNorList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GetBasicZenvoNorList parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GetBasicZenvoNorList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static GetBasicZenvoNorList parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GetBasicZenvoNorList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns the shared default instance.
     */
    public static GetBasicZenvoNorList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<GetBasicZenvoNorList> parser() {
      return PARSER;
    }

    @Override
    @SuppressWarnings({"EqualsGetClass", "MissingOverride"})
    public boolean equals(final Object obj) {
      // Zoom, then the record list, then the unknown fields. List.equals compares element by
      // element in order using BasicZenvoNorList.equals, so the same records in a different order
      // make the messages unequal.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GetBasicZenvoNorList)) {
        return super.equals(obj);
      }
      GetBasicZenvoNorList other = (GetBasicZenvoNorList) obj;

      if (getZoom()
          != other.getZoom()) return false;
      if (!getZenvoNorListList()
          .equals(other.getZenvoNorListList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * List<BasicZenvoNorList> zenvoNorList = 2;
     */
    @Override
    public BasicZenvoNorList getZenvoNorList(int index) {
      // An index outside 0 to count-1 throws IndexOutOfBoundsException from the list.
      return zenvoNorList_.get(index);
    }

    /**
     * List<BasicZenvoNorList> zenvoNorList = 2;
     */
    @Override
    public int getZenvoNorListCount() {
      return zenvoNorList_.size();
    }

    /**
     * List<BasicZenvoNorList> zenvoNorList = 2;
     */
    @Override
    public List<BasicZenvoNorList> getZenvoNorListList() {
      // Returns the message's own list, which is read-only, so callers cannot change the message
      // through it.
      return zenvoNorList_;
    }

    /**
     * List<BasicZenvoNorList> zenvoNorList = 2;
     */
    @Override
    public BasicZenvoNorListOrBuilder getZenvoNorListOrBuilder(
        int index) {
      // A built message serves as its own OrBuilder view, so this returns the same element as
      // getZenvoNorList.
      return zenvoNorList_.get(index);
    }

    /**
     * List<BasicZenvoNorList> zenvoNorList = 2;
     */
    @Override
    public List<? extends BasicZenvoNorListOrBuilder> getZenvoNorListOrBuilderList() {
      // The same list object as getZenvoNorListList, typed as OrBuilder views.
      return zenvoNorList_;
    }

    @Override
    public com.google.protobuf.Parser<GetBasicZenvoNorList> getParserForType() {
      return PARSER;
    }

    @Override
    public int getSerializedSize() {
      // Cached after the first call, in the same way as the point type.
      int size = memoizedSize;
      if (size != -1) return size;

      // Example: zoom 1 adds 2 bytes. Each record adds a tag byte, a length varint and the
      // record's own size, so a record holding only id 150 adds 1 + 1 + 3 = 5 bytes. An empty list
      // adds nothing.
      size = 0;
      if (zoom_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, zoom_);
      }
      for (int i = 0; i < zenvoNorList_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, zenvoNorList_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * <code>int32 zoom = 1;</code>
     */
    @Override
    public int getZoom() {
      return zoom_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 779;
      hash = (37 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + ZOOM_FIELD_NUMBER;
      hash = (53 * hash) + getZoom();
      // An empty list adds nothing, so every message with no records hashes alike; this agrees
      // with equals, which finds any two empty lists equal.
      if (getZenvoNorListCount() > 0) {
        hash = (37 * hash) + LOCATIONPICTURELIST_FIELD_NUMBER;
        hash = (53 * hash) + getZenvoNorListList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
      return BasicZenvoNorListBean.getGetBasicZenvoNorListAccessorTable()
          .ensureFieldAccessorsInitialized(
              GetBasicZenvoNorList.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
      // No required fields in this type or in the nested type, so the first call caches 1.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public Object newInstance(
        UnusedPrivateParameter unused) {
      // A new empty message with the empty list, a separate object from DEFAULT_INSTANCE.
      return new GetBasicZenvoNorList();
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // Used when this container is itself edited inside another builder.
      Builder builder = new Builder(parent);
      return builder;
    }

    @Override
    public GetBasicZenvoNorList getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public Builder toBuilder() {
      // The default instance has zoom 0 and no records, so there is nothing to merge.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Zoom is skipped when 0. Each record is then written as its own tag-18 length-delimited
      // entry, in list order, which is the order parsing restores.
      if (zoom_ != 0) {
        output.writeInt32(1, zoom_);
      }
      for (int i = 0; i < zenvoNorList_.size(); i++) {
        output.writeMessage(2, zenvoNorList_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Protobuf type {@code GetBasicZenvoNorList}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        OperationDataOrBuilder {
      /**
       * Only bit 1 is used: zenvoNorList is a private ArrayList owned by this builder.
       */
      private int bitField0_;
      private int zoom;
      /**
       * Null until a nested-builder accessor, or alwaysUseFieldBuilders, switches the list into
       * field-builder mode. From then on it holds the elements and zenvoNorList is null.
       */
      private RepeatedFieldBuilderV3<BasicZenvoNorList, BasicZenvoNorList.Builder, BasicZenvoNorListOrBuilder> zenvoNorListBuilder_;
      /**
       * Starts as the shared empty list and is copied on the first edit.
       */
      private List<BasicZenvoNorList> zenvoNorList =
        Collections.emptyList();

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return BasicZenvoNorListBean.getGetBasicZenvoNorListDescriptor();
      }

      private void maybeForceBuilderInitialization() {
        // With alwaysUseFieldBuilders set, field-builder mode starts as the builder is constructed
        // instead of on first demand.
        if (alwaysUseFieldBuilders) {
          getZenvoNorListFieldBuilder();
        }
      }

      /**
       * Copy-on-write guard. Bit 1 of bitField0_ means zenvoNorList is a private ArrayList
       * this builder may edit. While the bit is clear, the list may be the shared empty list, a
       * list already handed to a built message, or another message's list adopted in mergeFrom. So
       * it is copied before the first edit.
       */
      private void ensureZenvoNorListIsMutable() {
        if ((bitField0_ & 1) == 0) {
          zenvoNorList =
            new ArrayList<>(zenvoNorList);
          bitField0_ |= 1;
        }
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      public Builder addAllZenvoNorList(
          Iterable<? extends BasicZenvoNorList> values) {
        // Every list editor has two branches. In plain mode it copies the list on write and calls
        // onChanged itself; in field-builder mode it hands the call to RepeatedFieldBuilderV3.
        if (zenvoNorListBuilder_ == null) {
          ensureZenvoNorListIsMutable();
          // Appends the values in iteration order after the existing elements.
          AbstractMessageLite.Builder.addAll(
              values, zenvoNorList);
          onChanged();
        } else {
          zenvoNorListBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      public Builder addZenvoNorList(BasicZenvoNorList value) {
        if (zenvoNorListBuilder_ == null) {
          // The null check comes before the copy, so a rejected null leaves the list and bit 1
          // unchanged.
          Objects.requireNonNull(value);
          ensureZenvoNorListIsMutable();
          zenvoNorList.add(value);
          onChanged();
        } else {
          zenvoNorListBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      public Builder addZenvoNorList(
          int index, BasicZenvoNorList value) {
        if (zenvoNorListBuilder_ == null) {
          Objects.requireNonNull(value);
          ensureZenvoNorListIsMutable();
          // The index may run from 0 to the current size; any other value throws
          // IndexOutOfBoundsException from the list.
          zenvoNorList.add(index, value);
          onChanged();
        } else {
          zenvoNorListBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      public Builder addZenvoNorList(
          BasicZenvoNorList.Builder builderForValue) {
        if (zenvoNorListBuilder_ == null) {
          ensureZenvoNorListIsMutable();
          // The given builder is built at once, so later edits to it do not reach this list.
          zenvoNorList.add(builderForValue.build());
          onChanged();
        } else {
          zenvoNorListBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      public Builder addZenvoNorList(
          int index, BasicZenvoNorList.Builder builderForValue) {
        if (zenvoNorListBuilder_ == null) {
          ensureZenvoNorListIsMutable();
          zenvoNorList.add(index, builderForValue.build());
          onChanged();
        } else {
          zenvoNorListBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      public BasicZenvoNorList.Builder addZenvoNorListBuilder() {
        // Switches this builder into field-builder mode for good and appends a new empty nested
        // builder. Edits to the returned builder show up in this list and are built by
        // buildPartial.
        return getZenvoNorListFieldBuilder().addBuilder(
            BasicZenvoNorList.getDefaultInstance());
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      public BasicZenvoNorList.Builder addZenvoNorListBuilder(
          int index) {
        // Same as the no-index form, but inserts at index, which may run from 0 to the current
        // size.
        return getZenvoNorListFieldBuilder().addBuilder(
            index, BasicZenvoNorList.getDefaultInstance());
      }

      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public GetBasicZenvoNorList build() {
        // isInitialized of this type always returns true, so this check never throws.
        GetBasicZenvoNorList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public GetBasicZenvoNorList buildPartial() {
        GetBasicZenvoNorList result = new GetBasicZenvoNorList(this);
        // Zoom is copied by value; the list needs ownership handling below.
        result.zoom_ = zoom;
        if (zenvoNorListBuilder_ == null) {
          // When this builder owns an ArrayList, the list is wrapped read-only and ownership is
          // given up by clearing bit 1, so the next edit copies it instead of changing the list
          // the result now holds. Example: add A and build, giving message1 [A]; add B and the
          // builder copies to [A, B] while message1 stays [A].
          if ((bitField0_ & 1) != 0) {
            zenvoNorList = Collections.unmodifiableList(zenvoNorList);
            bitField0_ = (bitField0_ & ~1);
          }
          result.zenvoNorList_ = zenvoNorList;
        } else {
          // In field-builder mode the RepeatedFieldBuilderV3 builds every nested builder and
          // returns the list for the message.
          result.zenvoNorList_ = zenvoNorListBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public Builder clear() {
        // super.clear resets the unknown fields; in plain mode the list goes back to the shared
        // empty list and ownership is dropped.
        super.clear();
        zoom = 0;
        if (zenvoNorListBuilder_ == null) {
          zenvoNorList = Collections.emptyList();
          bitField0_ = (bitField0_ & ~1);
        } else {
          // Field-builder mode stays on; only its contents are emptied.
          zenvoNorListBuilder_.clear();
        }
        return this;
      }

      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      public Builder clearZenvoNorList() {
        // Same reset as in clear, plus onChanged so that a parent builder hears of it.
        if (zenvoNorListBuilder_ == null) {
          zenvoNorList = Collections.emptyList();
          bitField0_ = (bitField0_ & ~1);
          onChanged();
        } else {
          zenvoNorListBuilder_.clear();
        }
        return this;
      }

      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      /**
       * <code>int32 zoom = 1;</code>
       */
      public Builder clearZoom() {

        // Zero makes zoom absent on the wire, the same as never setting it.
        zoom = 0;
        onChanged();
        return this;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }

      @Override
      public FieldAccessorTable internalGetFieldAccessorTable() {
        return BasicZenvoNorListBean.getGetBasicZenvoNorListAccessorTable()
            .ensureFieldAccessorsInitialized(
                GetBasicZenvoNorList.class, Builder.class);
      }

      @Override
      public GetBasicZenvoNorList getDefaultInstanceForType() {
        return GetBasicZenvoNorList.getDefaultInstance();
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
        return BasicZenvoNorListBean.getGetBasicZenvoNorListDescriptor();
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      @Override
      public BasicZenvoNorList getZenvoNorList(int index) {
        // Index checks come from the underlying list or from the field builder.
        if (zenvoNorListBuilder_ == null) {
          return zenvoNorList.get(index);
        }
        return zenvoNorListBuilder_.getMessage(index);
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      @Override
      public int getZenvoNorListCount() {
        // Counts the elements in whichever of the two modes is active.
        if (zenvoNorListBuilder_ == null) {
          return zenvoNorList.size();
        }
        return zenvoNorListBuilder_.getCount();
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      @Override
      public List<BasicZenvoNorList> getZenvoNorListList() {
        if (zenvoNorListBuilder_ == null) {
          // Read-only view, so callers cannot edit the list without going through
          // ensureZenvoNorListIsMutable and onChanged.
          return Collections.unmodifiableList(zenvoNorList);
        }
        // In field-builder mode this is the field builder's own view of its messages.
        return zenvoNorListBuilder_.getMessageList();
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      @Override
      public BasicZenvoNorListOrBuilder getZenvoNorListOrBuilder(
          int index) {
        if (zenvoNorListBuilder_ == null) {
          return zenvoNorList.get(index);
        }
        return zenvoNorListBuilder_.getMessageOrBuilder(index);
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      @Override
      public List<? extends BasicZenvoNorListOrBuilder> getZenvoNorListOrBuilderList() {
        if (zenvoNorListBuilder_ != null) {
          // In field-builder mode the elements can be live nested builders rather than built
          // messages.
          return zenvoNorListBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(zenvoNorList);
      }

      /**
       * <code>int32 zoom = 1;</code>
       */
      @Override
      public int getZoom() {
        return zoom;
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      public BasicZenvoNorList.Builder getZenvoNorListBuilder(
          int index) {
        // Forces field-builder mode; the returned nested builder edits the element at index in
        // place.
        return getZenvoNorListFieldBuilder().getBuilder(index);
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      public List<BasicZenvoNorList.Builder> getZenvoNorListBuilderList() {
        // Forces field-builder mode and returns one nested builder for each element.
        return getZenvoNorListFieldBuilder().getBuilderList();
      }

      @Override
      public final boolean isInitialized() {
        // No required fields, so a builder is always ready to build.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry) throws IOException {
        // Same partial-merge behaviour as in the point builder: records parsed before a failure
        // are appended before the error is rethrown.
        GetBasicZenvoNorList parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e)
         {
          parsedMessage = (GetBasicZenvoNorList) e
              .getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public Builder mergeFrom(Message other) {
        // Messages of another type go through the superclass's reflective merge.
        if (other instanceof GetBasicZenvoNorList) {
         return mergeFrom((GetBasicZenvoNorList) other);
       }
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(GetBasicZenvoNorList other) {
        if (other == getDefaultInstance()) return this;
        // A nonzero zoom overwrites and a zero zoom keeps the current one. Records are appended,
        // not replaced. Example: a builder with [A] merged with [B, C] ends with [A, B, C].
        if (other.getZoom() != 0) {
          setZoom(other.getZoom());
        }
        if (zenvoNorListBuilder_ == null) {
          if (!other.zenvoNorList_.isEmpty()) {
            if (zenvoNorList.isEmpty()) {
              // Adopts the other message's read-only list without copying. Bit 1 is cleared, so a
              // later edit here copies it first.
              zenvoNorList = other.zenvoNorList_;
              bitField0_ = (bitField0_ & ~1);
            } else {
              ensureZenvoNorListIsMutable();
              // The builder already has records, so it takes ownership of a copy and appends the
              // other message's records after its own.
              zenvoNorList.addAll(other.zenvoNorList_);
            }
            onChanged();
          }
        } else {
          if (!other.zenvoNorList_.isEmpty()) {
            if (zenvoNorListBuilder_.isEmpty()) {
              // An empty field builder is discarded and the list is adopted in the same way as in
              // plain mode. The field builder is rebuilt only when alwaysUseFieldBuilders is set;
              // otherwise the builder goes back to plain list mode.
              zenvoNorListBuilder_.dispose();
              zenvoNorListBuilder_ = null;
              zenvoNorList = other.zenvoNorList_;
              bitField0_ = (bitField0_ & ~1);
              zenvoNorListBuilder_ = 
                alwaysUseFieldBuilders ?
                 getZenvoNorListFieldBuilder() : null;
            } else {
              // Appends each message after the field builder's existing elements.
              zenvoNorListBuilder_.addAllMessages(other.zenvoNorList_);
            }
          }
        }
        // Unknown fields are added to the builder's own, not replacing them.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      public Builder removeZenvoNorList(int index) {
        // The index must be in 0 to size-1; the list is copied first if this builder does not own
        // it.
        if (zenvoNorListBuilder_ == null) {
          ensureZenvoNorListIsMutable();
          zenvoNorList.remove(index);
          onChanged();
        } else {
          zenvoNorListBuilder_.remove(index);
        }
        return this;
      }

      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      public Builder setZenvoNorList(
          int index, BasicZenvoNorList value) {
        if (zenvoNorListBuilder_ == null) {
          Objects.requireNonNull(value);
          ensureZenvoNorListIsMutable();
          // Replaces the element at index and leaves the size unchanged; a null value is rejected
          // before any copy.
          zenvoNorList.set(index, value);
          onChanged();
        } else {
          zenvoNorListBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * <code>repeated .BasicZenvoNorList zenvoNorList = 2;</code>
       */
      public Builder setZenvoNorList(
          int index, BasicZenvoNorList.Builder builderForValue) {
        if (zenvoNorListBuilder_ == null) {
          ensureZenvoNorListIsMutable();
          // The builder is built at once, so later edits to it do not reach this list.
          zenvoNorList.set(index, builderForValue.build());
          onChanged();
        } else {
          zenvoNorListBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      /**
       * <code>int32 zoom = 1;</code>
       * @param value The zoom to set.
       * @return This builder for chaining.
       */
      public Builder setZoom(int value) {

        // Any int is accepted; 0 makes zoom absent on the wire.
        zoom = value;
        onChanged();
        return this;
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      /**
       * Switches the list into field-builder mode for the rest of this builder's life. The
       * RepeatedFieldBuilderV3 takes over the current list and is told through bit 1 whether it
       * owns it. zenvoNorList is then set to null, so every accessor must test
       * zenvoNorListBuilder_ before touching the plain list.
       */
      private RepeatedFieldBuilderV3<BasicZenvoNorList, BasicZenvoNorList.Builder, BasicZenvoNorListOrBuilder> getZenvoNorListFieldBuilder() {
        // The second argument tells the field builder whether it may edit the given list itself or
        // must copy it first.
        if (zenvoNorListBuilder_ == null) {
          zenvoNorListBuilder_ = new RepeatedFieldBuilderV3<>(
              zenvoNorList,
              ((bitField0_ & 1) != 0),
              getParentForChildren(),
              isClean());
          zenvoNorList = null;
        }
        return zenvoNorListBuilder_;
      }
    }
  }
  static {
    // Serialized schema for this file. The protobuf runtime reads the message types, field names,
    // numbers and wire types from it, and these must agree with the tags and accessors coded in
    // the classes above.
    java.lang.String[] descriptorData = {
      "\n\037BasicShareZenvoNor.proto\"c\n\033Get" +
      "BasicZenvoNorList\022\014\n\004zoom\030\001 \001(\005\022" +
      "6\n\023locationPictureList\030\002 \003(\0132\031.BasicLoc" +
      "ationPictureList\"K\n\030BasicZenvoNor" +
      "List\022\n\n\002id\030\001 \001(\005\022\021\n\tlongitude\030\002 \001(\001\022\020\n\b" +
      "latitude\030\003 \001(\001B3\n\023com.rszh.task.protoB\034B" +
      "asicZenvoNorListBeanb\006proto3"
    };
    // The empty array means the schema depends on no other files, so it refers only to its own
    // types.
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
        descriptorData, new Descriptors.FileDescriptor[0]);
    // Types are looked up by position in the serialized schema, so reordering the messages there
    // would change which class each descriptor field describes.
    getBasicZenvoNorListType = getDescriptor().getMessageTypes().get(0);
    // The property names must match the method stems on the message and its builder, such as Zoom
    // for getZoom, setZoom and clearZoom, because the table resolves them by reflection when first
    // bound.
    getBasicZenvoNorListTable = new GeneratedMessageV3.FieldAccessorTable(
        getBasicZenvoNorListType, new String[]{"Zoom", "ZenvoNorList"});
    basicZenvoNorListType = getDescriptor().getMessageTypes().get(1);
    // Names are listed in the type's field order: 1, 2, 3.
    basicZenvoNorListTable = new GeneratedMessageV3.FieldAccessorTable(
        basicZenvoNorListType, new String[]{"Id", "Longitude", "Latitude"});
  }
}

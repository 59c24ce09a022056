/*
 * Defines three protobuf message types with their builders, nested in one holder class:
 * GetZenvoNorList wraps an int zoom and a repeated list of ZenvoNorList records, each ZenvoNorList
 * carries ints, doubles, int64s, strings and an optional nested Resource, and Resource carries two
 * strings. Bytes come in through the static parseFrom methods, which pass them to each type's
 * PARSER and then to a private constructor that reads one tag at a time and hands nested records
 * to the inner type's parser. Bytes go out through writeTo and getSerializedSize, which skip
 * fields equal to their defaults and cache the computed size. Builders collect values, merge other
 * messages and copy their state into new immutable messages, using copy-on-write for the shared
 * list and lazily created field builders for nested values. The static initializer at the bottom
 * parses the schema into descriptors and accessor tables that every nested type reads for
 * reflective access; the first reference to the holder class runs it.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves only as a namespace. It holds the three nested message types, the descriptor statics they
 * read and static accessors for those statics, and it keeps no instance state of its own.
 */
public final class ZenvoNorListBean {

    /**
     * Private so the holder is never instantiated; every member is either static or a nested type.
     */
    private ZenvoNorListBean() {
    }

    /**
     * Six of the seven descriptor statics are a descriptor and accessor-table pair for each
     * message type; the seventh is the file descriptor. All are assigned once, in the static
     * initializer at the end of the class, and are then read by each nested type's getDescriptor
     * and internalGetFieldAccessorTable.
     */
    private static Descriptors.Descriptor internal_static_GetZenvoNorList_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_GetZenvoNorList_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_ZenvoNorList_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_ZenvoNorList_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_Resource_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_Resource_fieldAccessorTable;
    /**
     * Assigned first in the static initializer; the three message descriptors are then taken from
     * it by position.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Read-only view shared by GetZenvoNorList and its builder, so code that only reads the zoom
     * value and the element list can accept either a finished message or one that is still being
     * built.
     */
    public interface GetZenvoNorListOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>int32 zoom = 1;</code>
         */
        int getZoom();

        /**
         * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
         */
        java.util.List<ZenvoNorList>
        getZenvoNorListList();

        /**
         * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
         */
        ZenvoNorList getZenvoNorList(int index);

        /**
         * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
         */
        int getZenvoNorListCount();

        /**
         * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
         */
        java.util.List<? extends ZenvoNorListOrBuilder>
        getZenvoNorListOrBuilderList();

        /**
         * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
         */
        ZenvoNorListOrBuilder getZenvoNorListOrBuilder(
                int index);
    }

    /**
     * Protobuf type {@code GetZenvoNorList}
     */
    public static final class GetZenvoNorList extends
            GeneratedMessageV3 implements
            GetZenvoNorListOrBuilder {

        private static final long serialVersionUID = 0L;

        // Use GetZenvoNorList.newBuilder() to construct.
        private GetZenvoNorList(GeneratedMessageV3.Builder<?> builder) {
            // The base constructor takes over the builder's unknown fields; buildPartial then
            // assigns the declared fields one by one on the new instance.
            super(builder);
        }

        /**
         * Builds the empty state used for DEFAULT_INSTANCE and as the start of the parsing
         * constructor. zoom_ stays at Java's default 0 and the list begins as the shared immutable
         * empty list, so no ArrayList is allocated until an element is actually read.
         */
        private GetZenvoNorList() {
            zenvoNorList_ = java.util.Collections.emptyList();
        }

        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
                UnusedPrivateParameter unused) {
            // Gives the library a fresh empty message of this type when it asks for a new
            // instance; the parameter is not read.
            return new GetZenvoNorList();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // Returns the fields that arrived on the wire under numbers or wire types this class
            // has no case for; writeTo emits them again after the known fields, so they survive a
            // parse and re-serialise round trip.
            return this.unknownFields;
        }

        private GetZenvoNorList(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starts from the empty state, so any field absent from the input keeps its default:
            // zoom 0 and an empty list.
            this();
            // A null registry throws NullPointerException before any byte is read.
            Objects.requireNonNull(extensionRegistry);
            // Bit 0x1 records whether zenvoNorList_ has been replaced by a fresh ArrayList during
            // this parse; it controls both the single allocation and the read-only wrapping in the
            // finally block.
            int mutable_bitField0_ = 0;
            // Collects unrecognised fields as they are met, so nothing read from the input is
            // dropped.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input; any other tag packs the field
                    // number and wire type as number << 3 | type.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), zoom as a varint. If
                        // zoom appears several times in the input, the last value read wins.
                        case 8: {

                            zoom_ = input.readInt32();
                            break;
                        }
                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2): one length-delimited
                        // ZenvoNorList per occurrence, appended in the order it appears in the
                        // input.
                        case 18: {
                            // Only the first element allocates the ArrayList and sets the bit;
                            // later elements reuse it. For example, three elements on the wire
                            // cause one allocation and three adds.
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                zenvoNorList_ = new ArrayList<ZenvoNorList>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // Each element is parsed by ZenvoNorList's own parser with the same
                            // registry; an error inside the element escapes to the catch blocks
                            // below and ends this parse too.
                            zenvoNorList_.add(
                                    input.readMessage(ZenvoNorList.parser(), extensionRegistry));
                            break;
                        }
                        // Any other tag goes here, including a known field number with an
                        // unexpected wire type, such as tag 10 (field 1 sent length-delimited). It
                        // is stored as an unknown field, and parseUnknownField returns false on an
                        // end-group tag, which also ends the loop.
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception, so callers such as the
                // builder's mergeFrom can still recover the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors are wrapped, so this constructor throws only
                // InvalidProtocolBufferException, which still carries the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even the partial message attached to an
                // exception holds a list that cannot be modified through it.
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    zenvoNorList_ = java.util.Collections.unmodifiableList(zenvoNorList_);
                }
                // Unknown fields are frozen into the message after the loop, however the loop
                // ended.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Static access to this type's descriptor. Reading the holder's static field triggers the
         * holder's static initializer first, so the value is already assigned when it is returned.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return ZenvoNorListBean.internal_static_GetZenvoNorList_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized resolves the reflective getters and setters on first
            // use by pairing the message class with its builder class; later calls return the
            // table that is already resolved.
            return ZenvoNorListBean.internal_static_GetZenvoNorList_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GetZenvoNorList.class, GetZenvoNorListBuilder.class);
        }

        /**
         * Mutable counterpart of GetZenvoNorList. Edits go through the zoom and list accessors,
         * and build or buildPartial snapshot the current state into a new immutable message while
         * the builder itself stays usable for further edits.
         */
        public final static class GetZenvoNorListBuilder extends
                Builder<GetZenvoNorListBuilder> implements
                ZenvoNorListBean.GetZenvoNorListOrBuilder {

            public static final Descriptors.Descriptor
            getDescriptor() {
                return ZenvoNorListBean.internal_static_GetZenvoNorList_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ZenvoNorListBean.internal_static_GetZenvoNorList_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                GetZenvoNorList.class, GetZenvoNorListBuilder.class);
            }

            /**
             * Top-level builder with no parent, reached through newBuilder and toBuilder.
             */
            private GetZenvoNorListBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Builder nested inside a parent builder; the parent is recorded so that edits made
             * here are reported up to it through onChanged.
             */
            private GetZenvoNorListBuilder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // alwaysUseFieldBuilders is a library-wide flag; when it is set, the element list
                // starts in field-builder mode at once instead of switching only when a nested
                // builder is requested.
                if (alwaysUseFieldBuilders) {
                    getZenvoNorListFieldBuilder();
                }
            }

            @Override
            public GetZenvoNorListBuilder clear() {
                // super.clear resets the unknown fields; the lines below reset the two declared
                // fields.
                super.clear();
                zoom_ = 0;

                // In plain mode the list goes back to the shared empty list and ownership is
                // dropped, so the next add allocates a fresh ArrayList instead of touching a list
                // that a built message may still hold.
                if (zenvoNorListBuilder_ == null) {
                    zenvoNorList_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    // In field-builder mode the existing RepeatedFieldBuilderV3 is emptied but
                    // kept, so the builder stays in that mode after clear.
                    zenvoNorListBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return ZenvoNorListBean.internal_static_GetZenvoNorList_descriptor;
            }

            @Override
            public GetZenvoNorList getDefaultInstanceForType() {
                // Returns the same shared object as GetZenvoNorList.getDefaultInstance().
                return GetZenvoNorList.getDefaultInstance();
            }

            @Override
            public GetZenvoNorList build() {
                // isInitialized returns true for this type, so the result of buildPartial is
                // returned unchanged; the throw would only happen if that check ever reported
                // false.
                GetZenvoNorList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public GetZenvoNorList buildPartial() {
                // The message constructor takes only the unknown fields from this builder; the
                // declared fields are assigned below.
                GetZenvoNorList result = new GetZenvoNorList(
                        this);
                result.zoom_ = zoom_;
                if (zenvoNorListBuilder_ == null) {
                    // When the builder owns a mutable ArrayList, it is wrapped read-only and
                    // ownership is given up, so message and builder share one backing list.
                    // Example: add A and buildPartial gives [A]; a later add copies into a new
                    // ArrayList [A, B] and the message still sees [A].
                    if (((bitField0_ & 0x00000001) != 0)) {
                        zenvoNorList_ = java.util.Collections.unmodifiableList(
                                zenvoNorList_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.zenvoNorList_ = zenvoNorList_;
                } else {
                    // In field-builder mode the RepeatedFieldBuilderV3 produces the list itself,
                    // building any nested element builders at this point.
                    result.zenvoNorList_ = zenvoNorListBuilder_.build();
                }
                // Resets the clean state that onChanged checks, so the next edit is reported to a
                // parent builder again.
                onBuilt();
                return result;
            }

            @Override
            public GetZenvoNorListBuilder clone() {
                // The library clones by building a partial message and merging it into a new
                // builder. Because buildPartial runs, this builder also gives up list ownership,
                // so its next list edit copies first.
                return super.clone();
            }

            @Override
            public GetZenvoNorListBuilder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // The five overrides starting here only narrow the return type to
                // GetZenvoNorListBuilder so chained calls keep the concrete type; the base class
                // does the reflective work through the accessor table.
                return super.setField(field, value);
            }

            @Override
            public GetZenvoNorListBuilder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public GetZenvoNorListBuilder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public GetZenvoNorListBuilder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public GetZenvoNorListBuilder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public GetZenvoNorListBuilder mergeFrom(Message other) {
                // A GetZenvoNorList takes the typed fast path; any other Message goes to the base
                // class, which merges it field by field through descriptors.
                if (other instanceof GetZenvoNorList) {
                    return mergeFromList((GetZenvoNorList) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public GetZenvoNorListBuilder mergeFromList(GetZenvoNorList other) {
                // Merging the default instance cannot add anything, so the method returns early
                // without calling onChanged.
                if (other == GetZenvoNorList.getDefaultInstance()) {
                    return this;
                }
                // zoom is copied only when it is non-zero, so a merge never resets it. Example:
                // this builder holds zoom 7 and other holds 0, so zoom stays 7; if other holds 3,
                // zoom becomes 3.
                if (other.getZoom() != 0) {
                    setZoom(other.getZoom());
                }
                // There are two storage modes. While zenvoNorListBuilder_ is null the plain
                // list is used. Otherwise the RepeatedFieldBuilderV3 holds every element and
                // zenvoNorList_ is null, so each accessor must branch the same way.
                if (zenvoNorListBuilder_ == null) {
                    if (!other.zenvoNorList_.isEmpty()) {
                        // When this builder has no elements yet, it adopts other's list object
                        // without copying; clearing the ownership bit makes any later edit copy
                        // the list first.
                        if (zenvoNorList_.isEmpty()) {
                            zenvoNorList_ = other.zenvoNorList_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            // Otherwise other's elements are appended after this builder's own,
                            // keeping the order: [A] merged with [B, C] gives [A, B, C].
                            ensureZenvoNorListIsMutable();
                            zenvoNorList_.addAll(
                                    other.zenvoNorList_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.zenvoNorList_.isEmpty()) {
                        // An empty field builder is discarded and other's list is adopted by
                        // reference, the same cheap path as in plain mode; a new field builder is
                        // created straight away only when the library flag demands it.
                        if (zenvoNorListBuilder_.isEmpty()) {
                            zenvoNorListBuilder_.dispose();
                            zenvoNorListBuilder_ = null;
                            zenvoNorList_ = other.zenvoNorList_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            zenvoNorListBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getZenvoNorListFieldBuilder() : null;
                        } else {
                            // A non-empty field builder appends other's elements after its own, as
                            // messages.
                            zenvoNorListBuilder_.addAllMessages(
                                    other.zenvoNorList_);
                        }
                    }
                }
                // Unknown fields from other are merged into this builder's set after the declared
                // fields.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public boolean isInitialized() {
                // Always true here: nothing is checked before build.
                return true;
            }

            @Override
            public GetZenvoNorListBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Stays null if the parser throws before producing any partial message.
                GetZenvoNorList parsedMessage = null;
                try {
                    // parsePartialFrom runs the private parsing constructor and skips the
                    // initialization check.
                    parsedMessage = GetZenvoNorList.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The exception carries the message read up to the error. The finally block
                    // merges it before the error propagates, so the fields read before a failure
                    // are kept in this builder.
                    parsedMessage = (GetZenvoNorList) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the original IOException when one was wrapped,
                    // and otherwise the InvalidProtocolBufferException itself.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFromList(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0x1 means zenvoNorList_ is an ArrayList owned only by this builder and
             * may be changed in place. When the bit is clear, the list may be shared with a built
             * message, a merged message or the empty list, so it must be copied before any change.
             */
            private int bitField0_;

            /**
             * Plain int. 0 stands for both unset and explicitly zero, because the message never
             * writes 0 to the wire.
             */
            private int zoom_;

            /**
             * <code>int32 zoom = 1;</code>
             */
            public int getZoom() {
                return zoom_;
            }

            /**
             * <code>int32 zoom = 1;</code>
             */
            public GetZenvoNorListBuilder setZoom(int value) {

                // Any int is accepted, negatives included; onChanged tells a parent builder, if
                // there is one, that this builder changed.
                zoom_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 zoom = 1;</code>
             */
            public GetZenvoNorListBuilder clearZoom() {

                // Same effect as setZoom(0); writeTo then leaves field 1 out.
                zoom_ = 0;
                onChanged();
                return this;
            }

            /**
             * Begins as the shared immutable empty list; the ownership bit stays clear until
             * ensureZenvoNorListIsMutable makes a private copy.
             */
            private List<ZenvoNorList> zenvoNorList_ = java.util.Collections.emptyList();

            /**
             * Copy-on-write guard, called before every in-place edit in plain mode. Example: after
             * adopting another message's list of 2, the first add copies those 2 into a new
             * ArrayList and sets the bit, and later adds skip the copy.
             */
            private void ensureZenvoNorListIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    zenvoNorList_ = new ArrayList<ZenvoNorList>(zenvoNorList_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Created lazily; whether it is null is what every list accessor tests to choose where
             * the elements live.
             */
            private RepeatedFieldBuilderV3<
                    ZenvoNorList, ZenvoNorList.ZenvoNorListBuilder, ZenvoNorListOrBuilder> zenvoNorListBuilder_;

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public List<ZenvoNorList> getZenvoNorListList() {
                if (zenvoNorListBuilder_ == null) {
                    // Returns a read-only view so callers cannot get round the copy-on-write
                    // check. The view reflects later in-place edits while the builder keeps the
                    // same list, but not edits made after a copy replaces it.
                    return java.util.Collections.unmodifiableList(zenvoNorList_);
                } else {
                    return zenvoNorListBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public int getZenvoNorListCount() {
                if (zenvoNorListBuilder_ == null) {
                    return zenvoNorList_.size();
                } else {
                    return zenvoNorListBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public ZenvoNorList getZenvoNorList(int index) {
                if (zenvoNorListBuilder_ == null) {
                    // An index outside 0 to count - 1 throws IndexOutOfBoundsException.
                    return zenvoNorList_.get(index);
                } else {
                    return zenvoNorListBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public GetZenvoNorListBuilder setZenvoNorList(
                    int index, ZenvoNorList value) {
                if (zenvoNorListBuilder_ == null) {
                    // Null is rejected before the copy is made, so a failed call leaves the list
                    // untouched.
                    Objects.requireNonNull(value);
                    ensureZenvoNorListIsMutable();
                    // Replaces the element in place; an index outside the current size throws,
                    // after the copy has already been made.
                    zenvoNorList_.set(index, value);
                    onChanged();
                } else {
                    zenvoNorListBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public GetZenvoNorListBuilder setZenvoNorList(
                    int index, ZenvoNorList.ZenvoNorListBuilder builderForValue) {
                if (zenvoNorListBuilder_ == null) {
                    ensureZenvoNorListIsMutable();
                    // builderForValue is built immediately, so later edits to that builder do not
                    // change the stored element.
                    zenvoNorList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    zenvoNorListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public GetZenvoNorListBuilder addZenvoNorList(ZenvoNorList value) {
                if (zenvoNorListBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureZenvoNorListIsMutable();
                    // Appends at the end. Duplicates are allowed: the same element object may
                    // appear more than once.
                    zenvoNorList_.add(value);
                    onChanged();
                } else {
                    zenvoNorListBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public GetZenvoNorListBuilder addZenvoNorList(
                    int index, ZenvoNorList value) {
                if (zenvoNorListBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureZenvoNorListIsMutable();
                    // Inserts before position index and shifts later elements right; index may
                    // equal the size, which appends. Example: [A, C] with add(1, B) gives [A, B,
                    // C].
                    zenvoNorList_.add(index, value);
                    onChanged();
                } else {
                    zenvoNorListBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public GetZenvoNorListBuilder addZenvoNorList(
                    ZenvoNorList.ZenvoNorListBuilder builderForValue) {
                if (zenvoNorListBuilder_ == null) {
                    ensureZenvoNorListIsMutable();
                    zenvoNorList_.add(builderForValue.build());
                    onChanged();
                } else {
                    zenvoNorListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public GetZenvoNorListBuilder addZenvoNorList(
                    int index, ZenvoNorList.ZenvoNorListBuilder builderForValue) {
                if (zenvoNorListBuilder_ == null) {
                    ensureZenvoNorListIsMutable();
                    zenvoNorList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    zenvoNorListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public GetZenvoNorListBuilder addAllZenvoNorList(
                    Iterable<? extends ZenvoNorList> values) {
                if (zenvoNorListBuilder_ == null) {
                    ensureZenvoNorListIsMutable();
                    // Copies every element of values into the owned list through the library
                    // helper, which checks the elements for null.
                    AbstractMessageLite.Builder.addAll(
                            values, zenvoNorList_);
                    onChanged();
                } else {
                    zenvoNorListBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public GetZenvoNorListBuilder clearZenvoNorList() {
                if (zenvoNorListBuilder_ == null) {
                    // In plain mode the shared empty list is swapped in instead of emptying the
                    // current list, because that list may be shared with a built message.
                    zenvoNorList_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    // In field-builder mode the builder is emptied but kept, so the mode does not
                    // change.
                    zenvoNorListBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public GetZenvoNorListBuilder removeZenvoNorList(int index) {
                if (zenvoNorListBuilder_ == null) {
                    ensureZenvoNorListIsMutable();
                    // Removes by position and shifts later elements left: removing index 0 from
                    // [A, B] leaves [B].
                    zenvoNorList_.remove(index);
                    onChanged();
                } else {
                    zenvoNorListBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public ZenvoNorList.ZenvoNorListBuilder getZenvoNorListBuilder(
                    int index) {
                // Switches to field-builder mode for good and returns a live builder for the
                // element at index; edits made through it show up in the next build.
                return getZenvoNorListFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public ZenvoNorListOrBuilder getZenvoNorListOrBuilder(
                    int index) {
                if (zenvoNorListBuilder_ == null) {
                    // In plain mode the stored element message itself serves as the read-only
                    // view.
                    return zenvoNorList_.get(index);
                } else {
                    return zenvoNorListBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public List<? extends ZenvoNorListOrBuilder>
            getZenvoNorListOrBuilderList() {
                if (zenvoNorListBuilder_ != null) {
                    return zenvoNorListBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(zenvoNorList_);
                }
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public ZenvoNorList.ZenvoNorListBuilder addZenvoNorListBuilder() {
                // Appends a default-valued element and returns its live builder; the element takes
                // its final form only when this builder is built.
                return getZenvoNorListFieldBuilder().addBuilder(
                        ZenvoNorList.getDefaultInstance());
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public ZenvoNorList.ZenvoNorListBuilder addZenvoNorListBuilder(
                    int index) {
                // Same as the previous method, but inserts the new default element at index,
                // shifting later ones right.
                return getZenvoNorListFieldBuilder().addBuilder(
                        index, ZenvoNorList.getDefaultInstance());
            }

            /**
             * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
             */
            public List<ZenvoNorList.ZenvoNorListBuilder>
            getZenvoNorListBuilderList() {
                // Returns live builders for every element, which forces field-builder mode.
                return getZenvoNorListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    ZenvoNorList, ZenvoNorList.ZenvoNorListBuilder, ZenvoNorListOrBuilder>
            getZenvoNorListFieldBuilder() {
                // Switching to field-builder mode hands over the current list together with
                // whether this builder owns it, then nulls zenvoNorList_. Only
                // mergeFromList, when it finds the field builder empty, switches back.
                if (zenvoNorListBuilder_ == null) {
                    // getParentForChildren lets the element builders report their edits back up
                    // through this builder, and isClean tells the field builder whether a change
                    // must be reported at once.
                    zenvoNorListBuilder_ = new RepeatedFieldBuilderV3<
                            ZenvoNorList, ZenvoNorList.ZenvoNorListBuilder, ZenvoNorListOrBuilder>(
                            zenvoNorList_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    zenvoNorList_ = null;
                }
                return zenvoNorListBuilder_;
            }

            @Override
            public final GetZenvoNorListBuilder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Only narrows the return type; the base class stores the set.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final GetZenvoNorListBuilder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * Field number mixed into hashCode. It matches the number packed into tag 8 in the parsing
         * constructor.
         */
        public static final int ZOOM_FIELD_NUMBER = 1;
        private int zoom_;

        /**
         * <code>int32 zoom = 1;</code>
         */
        public int getZoom() {
            return zoom_;
        }

        /**
         * Numbers the repeated element field, 2, which matches tag 18 in the parsing constructor;
         * hashCode mixes it in only when the list is non-empty.
         */
        public static final int LOCATIONPICTURELIST_FIELD_NUMBER = 2;
        /**
         * Assigned only while the message is being made, by the parsing constructor or by
         * buildPartial; the message never changes it afterwards.
         */
        private List<ZenvoNorList> zenvoNorList_;

        /**
         * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
         */
        public List<ZenvoNorList> getZenvoNorListList() {
            // Returns the stored list directly, with no copy and no extra wrapper.
            return zenvoNorList_;
        }

        /**
         * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
         */
        public List<? extends ZenvoNorListOrBuilder>
        getZenvoNorListOrBuilderList() {
            // The same list, typed as OrBuilder views; each element is itself a ZenvoNorList.
            return zenvoNorList_;
        }

        /**
         * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
         */
        public int getZenvoNorListCount() {
            return zenvoNorList_.size();
        }

        /**
         * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
         */
        public ZenvoNorList getZenvoNorList(int index) {
            return zenvoNorList_.get(index);
        }

        /**
         * <code>repeated .ZenvoNorList zenvoNorList = 2;</code>
         */
        public ZenvoNorListOrBuilder getZenvoNorListOrBuilder(
                int index) {
            return zenvoNorList_.get(index);
        }

        /**
         * -1 means not yet checked, 1 means true and 0 means false; the result is cached after the
         * first call.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // No field needs checking, so the first call records true.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // zoom 0 is not written, so a message whose zoom is 0 and one whose zoom was never set
            // serialise to the same bytes.
            if (zoom_ != 0) {
                output.writeInt32(1, zoom_);
            }
            // Each element is written as its own length-delimited field 2 record, in list order;
            // an empty list writes nothing.
            for (int i = 0; i < zenvoNorList_.size(); i++) {
                output.writeMessage(2, zenvoNorList_.get(i));
            }
            // Unknown fields are written last, after all known fields, whatever their position was
            // in the input.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until the first computation; the message is immutable, so the
            // cached size stays valid.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (zoom_ != 0) {
                // Example: zoom 5 costs 1 tag byte plus 1 varint byte, 2 in all; zoom 300 needs a
                // 2-byte varint, so 3. A negative zoom is sign-extended to 10 varint bytes, 11 in
                // all.
                size += CodedOutputStream
                        .computeInt32Size(1, zoom_);
            }
            for (int i = 0; i < zenvoNorList_.size(); i++) {
                // Each element costs its tag byte, a varint length prefix and its own serialised
                // size. Example: an element of 20 bytes adds 1 + 1 + 20 = 22.
                size += CodedOutputStream
                        .computeMessageSize(2, zenvoNorList_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // A non-GetZenvoNorList argument goes to the base comparison rather than
            // returning false.
            if (!(obj instanceof GetZenvoNorList)) {
                return super.equals(obj);
            }
            GetZenvoNorList other = (GetZenvoNorList) obj;

            // Compares zoom first, then the element lists with List.equals, which compares element
            // by element in order, and finally the unknown fields.
            if (getZoom()
                    != other.getZoom()) {
                return false;
            }
            if (!getZenvoNorListList()
                    .equals(other.getZenvoNorListList())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // 0 marks the hash as not yet computed, so a hash that happens to come out as 0 is
            // recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts from a fixed seed, mixes in the descriptor, then each field's number and
            // value. The list is mixed in only when non-empty, so an empty list adds nothing,
            // matching equals, which treats two empty lists as equal.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + ZOOM_FIELD_NUMBER;
            hash = (53 * hash) + getZoom();
            if (getZenvoNorListCount() > 0) {
                hash = (37 * hash) + LOCATIONPICTURELIST_FIELD_NUMBER;
                hash = (53 * hash) + getZenvoNorListList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static GetZenvoNorList parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            // Each parseFrom overload hands its input to PARSER, whose non-partial parse also
            // checks initialization; the ByteBuffer, ByteString and byte[] forms throw
            // InvalidProtocolBufferException on malformed input.
            return PARSER.parseFrom(data);
        }

        public static GetZenvoNorList parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetZenvoNorList parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetZenvoNorList parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetZenvoNorList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetZenvoNorList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetZenvoNorList parseFrom(InputStream input)
                throws IOException {
            // Stream forms go through the library helper, so I/O failures surface as IOException
            // instead of being wrapped.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static GetZenvoNorList parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetZenvoNorList parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix first and then exactly that many bytes, so several
            // messages can be read one after another from one stream; it returns null when the
            // stream is already at its end.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static GetZenvoNorList parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetZenvoNorList parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static GetZenvoNorList parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public GetZenvoNorListBuilder newBuilderForType() {
            return newBuilder();
        }

        public static GetZenvoNorListBuilder newBuilder() {
            // Goes through toBuilder on the default instance, which takes the cheap path of a
            // fresh empty builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static GetZenvoNorListBuilder newBuilder(GetZenvoNorList prototype) {
            // Copies prototype's non-default values into a fresh builder through mergeFromList.
            return DEFAULT_INSTANCE.toBuilder().mergeFromList(prototype);
        }

        @Override
        public GetZenvoNorListBuilder toBuilder() {
            // The default instance needs no merge. Any other instance is merged into a fresh
            // builder, where zoom 0 stays at its default and the element list is adopted by
            // reference until the builder first edits it.
            return this == DEFAULT_INSTANCE
                    ? new GetZenvoNorListBuilder() : new GetZenvoNorListBuilder().mergeFromList(this);
        }

        @Override
        public GetZenvoNorListBuilder newBuilderForType(
                BuilderParent parent) {
            // The parent is recorded so this builder reports its changes to it.
            GetZenvoNorListBuilder builder = new GetZenvoNorListBuilder(parent);
            return builder;
        }

        public static GetZenvoNorList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetZenvoNorList> parser() {
            return PARSER;
        }

        @Override
        public Parser<GetZenvoNorList> getParserForType() {
            return PARSER;
        }

        /**
         * Shared empty message with zoom 0, no elements and no unknown fields; mergeFromList and
         * toBuilder test for it by identity.
         */
        private static final GetZenvoNorList DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new GetZenvoNorList();
        }

        @Override
        public GetZenvoNorList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parser behind every parseFrom overload and the builder's mergeFrom. parsePartialFrom
         * builds through the private constructor, and AbstractParser adds the initialization check
         * for non-partial parses.
         */
        private static final Parser<GetZenvoNorList> PARSER = new AbstractParser<GetZenvoNorList>() {
            @Override
            public GetZenvoNorList parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new GetZenvoNorList(input, extensionRegistry);
            }
        };
    }

    /**
     * Read-only accessors shared by ZenvoNorList and its builder; each string field has a String
     * and a ByteString accessor over the same stored value.
     */
    public interface ZenvoNorListOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>int32 id = 1;</code>
         */
        int getId();

        /**
         * <pre>
         * 电话号码
         * </pre>
         *
         * <code>string phone = 2;</code>
         */
        String getPhone();

        /**
         * <pre>
         * 电话号码
         * </pre>
         *
         * <code>string phone = 2;</code>
         */
        ByteString getPhoneBytes();

        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>double longitude = 3;</code>
         */
        double getLongitude();

        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>double latitude = 4;</code>
         */
        double getLatitude();

        /**
         * <pre>
         * 高度
         * </pre>
         *
         * <code>double altitude = 5;</code>
         */
        double getAltitude();

        /**
         * <pre>
         * 水平精度
         * </pre>
         *
         * <code>double horizontalAccuracy = 6;</code>
         */
        double getHorizontalAccuracy();

        /**
         * <pre>
         * 垂直精度
         * </pre>
         *
         * <code>double verticalAccuracy = 7;</code>
         */
        double getVerticalAccuracy();

        /**
         * <pre>
         * 速度
         * </pre>
         *
         * <code>double speed = 8;</code>
         */
        double getSpeed();

        /**
         * <code>double course = 9;</code>
         */
        double getCourse();

        /**
         * <pre>
         * 方向
         * </pre>
         *
         * <code>double heading = 10;</code>
         */
        double getHeading();

        /**
         * <pre>
         * 资源地址
         * </pre>
         *
         * <code>.Resource resource = 11;</code>
         */
        boolean hasResource();

        /**
         * <pre>
         * 资源地址
         * </pre>
         *
         * <code>.Resource resource = 11;</code>
         */
        Resource getResource();

        /**
         * <pre>
         * 资源地址
         * </pre>
         *
         * <code>.Resource resource = 11;</code>
         */
        ResourceOrBuilder getResourceOrBuilder();

        /**
         * <pre>
         * 省
         * </pre>
         *
         * <code>string province = 12;</code>
         */
        String getProvince();

        /**
         * <pre>
         * 省
         * </pre>
         *
         * <code>string province = 12;</code>
         */
        ByteString getProvinceBytes();

        /**
         * <code>string city = 13;</code>
         */
        String getCity();

        /**
         * <code>string city = 13;</code>
         */
        ByteString getCityBytes();

        /**
         * <code>string desc = 14;</code>
         */
        String getDesc();

        /**
         * <code>string desc = 14;</code>
         */
        ByteString getDescBytes();

        /**
         * <code>int32 state = 15;</code>
         */
        int getState();

        /**
         * <code>int32 parentId = 16;</code>
         */
        int getParentId();

        /**
         * <code>string associatedId = 17;</code>
         */
        String getAssociatedId();

        /**
         * <code>string associatedId = 17;</code>
         */
        ByteString getAssociatedIdBytes();

        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>int64 createTime = 18;</code>
         */
        long getCreateTime();

        /**
         * <pre>
         * 拍摄时间
         * </pre>
         *
         * <code>int64 takeTime = 19;</code>
         */
        long getTakeTime();

        /**
         * <pre>
         * 拍摄地址
         * </pre>
         *
         * <code>string address = 20;</code>
         */
        String getAddress();

        /**
         * <pre>
         * 拍摄地址
         * </pre>
         *
         * <code>string address = 20;</code>
         */
        ByteString getAddressBytes();
    }

    /**
     * <pre>
     * 图片资源
     * </pre>
     * <p>
     * Protobuf type {@code ZenvoNorList}
     */
    public static final class ZenvoNorList extends
            GeneratedMessageV3 implements
            ZenvoNorListOrBuilder {

        private static final long serialVersionUID = 0L;

        // Use ZenvoNorList.newBuilder() to construct.
        private ZenvoNorList(GeneratedMessageV3.Builder<?> builder) {
            // Takes the builder's unknown fields; buildPartial assigns every declared field
            // afterwards.
            super(builder);
        }

        /**
         * Only the string fields need explicit defaults: numbers start at Java's 0, 0.0 and 0L,
         * and resource_ at null, which hasResource reads as absent.
         */
        private ZenvoNorList() {
            phone_ = "";
            province_ = "";
            city_ = "";
            desc_ = "";
            associatedId_ = "";
            address_ = "";
        }

        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new ZenvoNorList();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private ZenvoNorList(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starts from the empty state, so fields absent from the input keep their defaults.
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
                        // Tag 8 is field 1, wire type 0: id as a varint. Repeated occurrences of a
                        // scalar field leave the last value read.
                        case 8: {

                            id_ = input.readInt32();
                            break;
                        }
                        // Tag 18 is field 2, length-delimited; readStringRequireUtf8 throws
                        // InvalidProtocolBufferException on bytes that are not valid UTF-8.
                        case 18: {
                            phone_ = input.readStringRequireUtf8();
                            break;
                        }
                        // Tags 25 to 81 go up in steps of 8: fields 3 to 10 with wire type 1, each
                        // a fixed 8-byte double. For example, 25 = 3 << 3 | 1 for longitude and 81
                        // = 10 << 3 | 1 for heading.
                        case 25: {

                            longitude_ = input.readDouble();
                            break;
                        }
                        case 33: {

                            latitude_ = input.readDouble();
                            break;
                        }
                        case 41: {

                            altitude_ = input.readDouble();
                            break;
                        }
                        case 49: {

                            horizontalAccuracy_ = input.readDouble();
                            break;
                        }
                        case 57: {

                            verticalAccuracy_ = input.readDouble();
                            break;
                        }
                        case 65: {

                            speed_ = input.readDouble();
                            break;
                        }
                        case 73: {

                            course_ = input.readDouble();
                            break;
                        }
                        case 81: {

                            heading_ = input.readDouble();
                            break;
                        }
                        // Tag 90 = 11 << 3 | 2, the nested resource. If the field appears twice,
                        // the second copy is merged into the first instead of replacing it.
                        case 90: {
                            Resource.ResourceBuilder subBuilder = null;
                            // Holds the resource from an earlier occurrence; it is null on the
                            // first occurrence, so the parsed value is stored directly.
                            if (resource_ != null) {
                                subBuilder = resource_.toBuilder();
                            }
                            resource_ = input.readMessage(Resource.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                // The merge copies only non-empty strings, so a second occurrence
                                // that sets url but has an empty thumbnailUrl keeps the first
                                // occurrence's thumbnailUrl.
                                subBuilder.mergeResource(resource_);
                                resource_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                        // Tags 98, 106 and 114 are fields 12 to 14, length-delimited strings
                        // checked as UTF-8.
                        case 98: {
                            province_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 106: {
                            city_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 114: {
                            desc_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 120: {

                            // Tag 120 = 15 << 3 | 0: state as a varint.
                            state_ = input.readInt32();
                            break;
                        }
                        // Tag 128 = 16 << 3 | 0. From field 16 on the tag value reaches 128, so
                        // its varint takes two bytes on the wire.
                        case 128: {

                            parentId_ = input.readInt32();
                            break;
                        }
                        // Tag 138 = 17 << 3 | 2: associatedId as a string.
                        case 138: {

                            associatedId_ = input.readStringRequireUtf8();
                            break;
                        }
                        // Tags 144 and 152 are fields 18 and 19, int64 varints.
                        case 144: {

                            createTime_ = input.readInt64();
                            break;
                        }
                        case 152: {

                            takeTime_ = input.readInt64();
                            break;
                        }
                        // Tag 162 = 20 << 3 | 2: address as a string.
                        case 162: {

                            address_ = input.readStringRequireUtf8();
                            break;
                        }
                        // A known field number with the wrong wire type, such as tag 24 (field 3
                        // as a varint), matches no case and is kept as an unknown field; an
                        // end-group tag ends the loop.
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message with whatever fields were read is attached to the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // There is no list field here, so only the unknown fields need freezing.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return ZenvoNorListBean.internal_static_ZenvoNorList_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Resolves the accessor table on first use against this class and ZenvoNorListBuilder.
            return ZenvoNorListBean.internal_static_ZenvoNorList_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ZenvoNorList.class, ZenvoNorListBuilder.class);
        }

        /**
         * Mutable form of ZenvoNorList: plain fields for the scalars and strings, plus either a
         * Resource value or a SingleFieldBuilderV3 for the nested resource; buildPartial copies
         * each into a new message.
         */
        public final static class ZenvoNorListBuilder extends
                Builder<ZenvoNorListBuilder> implements
                ZenvoNorListOrBuilder {

            public static final Descriptors.Descriptor
            getDescriptor() {
                return ZenvoNorListBean.internal_static_ZenvoNorList_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ZenvoNorListBean.internal_static_ZenvoNorList_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ZenvoNorList.class, ZenvoNorListBuilder.class);
            }

            private ZenvoNorListBuilder() {
                maybeForceBuilderInitialization();
            }

            private ZenvoNorListBuilder(
                    BuilderParent parent) {
                // The parent is recorded so that edits here are reported up to it.
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (alwaysUseFieldBuilders) {
                }
            }

            @Override
            public ZenvoNorListBuilder clear() {
                // super.clear resets the unknown fields; the rest of the method puts every
                // declared field back to the value of the empty message.
                super.clear();
                id_ = 0;

                phone_ = "";

                longitude_ = 0D;

                latitude_ = 0D;

                altitude_ = 0D;

                horizontalAccuracy_ = 0D;

                verticalAccuracy_ = 0D;

                speed_ = 0D;

                course_ = 0D;

                heading_ = 0D;

                // Both branches set resource_ to null, and the second also drops the field
                // builder, so hasResource is false afterwards either way.
                if (resourceBuilder_ == null) {
                    resource_ = null;
                } else {
                    resource_ = null;
                    resourceBuilder_ = null;
                }
                province_ = "";

                city_ = "";

                desc_ = "";

                state_ = 0;

                parentId_ = 0;

                associatedId_ = "";

                createTime_ = 0L;

                takeTime_ = 0L;

                address_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return ZenvoNorListBean.internal_static_ZenvoNorList_descriptor;
            }

            @Override
            public ZenvoNorList getDefaultInstanceForType() {
                return ZenvoNorList.getDefaultInstance();
            }

            @Override
            public ZenvoNorList build() {
                ZenvoNorList result = buildPartial();
                // isInitialized is true for this type, so build returns the buildPartial result
                // unchanged.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ZenvoNorList buildPartial() {
                ZenvoNorList result = new ZenvoNorList(
                        this);
                result.id_ = id_;
                // String fields are copied as they are held, String or ByteString, so the message
                // may receive either form and converts on demand.
                result.phone_ = phone_;
                result.longitude_ = longitude_;
                result.latitude_ = latitude_;
                result.altitude_ = altitude_;
                result.horizontalAccuracy_ = horizontalAccuracy_;
                result.verticalAccuracy_ = verticalAccuracy_;
                result.speed_ = speed_;
                result.course_ = course_;
                result.heading_ = heading_;
                // With a field builder active, its current state is built into an immutable
                // Resource; otherwise the stored Resource, possibly null, is shared with the
                // message.
                if (resourceBuilder_ == null) {
                    result.resource_ = resource_;
                } else {
                    result.resource_ = resourceBuilder_.build();
                }
                result.province_ = province_;
                result.city_ = city_;
                result.desc_ = desc_;
                result.state_ = state_;
                result.parentId_ = parentId_;
                result.associatedId_ = associatedId_;
                result.createTime_ = createTime_;
                result.takeTime_ = takeTime_;
                result.address_ = address_;
                onBuilt();
                return result;
            }

            @Override
            public ZenvoNorListBuilder clone() {
                return super.clone();
            }

            @Override
            public ZenvoNorListBuilder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public ZenvoNorListBuilder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public ZenvoNorListBuilder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public ZenvoNorListBuilder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public ZenvoNorListBuilder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public ZenvoNorListBuilder mergeFrom(Message other) {
                // A ZenvoNorList takes the typed path; any other Message is merged by the base
                // class through descriptors.
                if (other instanceof ZenvoNorList) {
                    return mergeFromList((ZenvoNorList) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public ZenvoNorListBuilder mergeFromList(ZenvoNorList other) {
                // The default instance contributes nothing, so the method returns without
                // reporting a change.
                if (other == ZenvoNorList.getDefaultInstance()) {
                    return this;
                }
                // Scalars are copied only when non-zero and strings only when non-empty, so a
                // merge never resets a field to its default. Example: this builder has speed 3.5
                // and other has speed 0, so speed stays 3.5.
                if (other.getId() != 0) {
                    setId(other.getId());
                }
                if (!other.getPhone().isEmpty()) {
                    // The raw phone_ object is copied, keeping other's String or ByteString form
                    // without converting it.
                    phone_ = other.phone_;
                    onChanged();
                }
                // -0.0 compares equal to 0D, so a negative zero in other is not copied.
                if (other.getLongitude() != 0D) {
                    setLongitude(other.getLongitude());
                }
                if (other.getLatitude() != 0D) {
                    setLatitude(other.getLatitude());
                }
                if (other.getAltitude() != 0D) {
                    setAltitude(other.getAltitude());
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
                // The resource is merged, not replaced: when other has one, its non-empty strings
                // overwrite this builder's.
                if (other.hasResource()) {
                    mergeResource(other.getResource());
                }
                if (!other.getProvince().isEmpty()) {
                    province_ = other.province_;
                    onChanged();
                }
                if (!other.getCity().isEmpty()) {
                    city_ = other.city_;
                    onChanged();
                }
                if (!other.getDesc().isEmpty()) {
                    desc_ = other.desc_;
                    onChanged();
                }
                if (other.getState() != 0) {
                    setState(other.getState());
                }
                if (other.getParentId() != 0) {
                    setParentId(other.getParentId());
                }
                if (!other.getAssociatedId().isEmpty()) {
                    associatedId_ = other.associatedId_;
                    onChanged();
                }
                if (other.getCreateTime() != 0L) {
                    setCreateTime(other.getCreateTime());
                }
                if (other.getTakeTime() != 0L) {
                    setTakeTime(other.getTakeTime());
                }
                if (!other.getAddress().isEmpty()) {
                    address_ = other.address_;
                    onChanged();
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public ZenvoNorListBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ZenvoNorList parsedMessage = null;
                try {
                    // Parses a full ZenvoNorList from the stream and merges it; on failure the
                    // partial result is still merged before the error is rethrown.
                    parsedMessage = ZenvoNorList.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ZenvoNorList) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFromList(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * 0 doubles as unset; writeTo leaves it out.
             */
            private int id_;

            /**
             * <code>int32 id = 1;</code>
             */
            public int getId() {
                return id_;
            }

            /**
             * <code>int32 id = 1;</code>
             */
            public ZenvoNorListBuilder setId(int value) {

                id_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 id = 1;</code>
             */
            public ZenvoNorListBuilder clearId() {

                id_ = 0;
                onChanged();
                return this;
            }

            /**
             * Holds either a String or a ByteString. Each getter converts to its own form and
             * stores the result, so repeated reads in the same form do not convert again.
             */
            private Object phone_ = "";

            /**
             * <pre>
             * 电话号码
             * </pre>
             *
             * <code>string phone = 2;</code>
             */
            public String getPhone() {
                // A ByteString is decoded as UTF-8 and the String is cached in its place.
                Object ref = phone_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    phone_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * 电话号码
             * </pre>
             *
             * <code>string phone = 2;</code>
             */
            public ByteString
            getPhoneBytes() {
                // A String is encoded as UTF-8 and the ByteString is cached in its place, so a
                // later getPhone decodes again.
                Object ref = phone_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    phone_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * 电话号码
             * </pre>
             *
             * <code>string phone = 2;</code>
             */
            public ZenvoNorListBuilder setPhone(
                    String value) {
                // null throws NullPointerException; an empty string is accepted, equals the
                // default and is therefore not written.
                Objects.requireNonNull(value);

                phone_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 电话号码
             * </pre>
             *
             * <code>string phone = 2;</code>
             */
            public ZenvoNorListBuilder clearPhone() {

                // Resets to the default instance's value, the empty string.
                phone_ = getDefaultInstance().getPhone();
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 电话号码
             * </pre>
             *
             * <code>string phone = 2;</code>
             */
            public ZenvoNorListBuilder setPhoneBytes(
                    ByteString value) {
                // Null throws, and bytes that are not valid UTF-8 are rejected by
                // checkByteStringIsUtf8 before being stored, so the getters can always decode the
                // field.
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);

                phone_ = value;
                onChanged();
                return this;
            }

            /**
             * Any double is accepted, NaN and infinities included; only a value equal to 0D is
             * left out by writeTo.
             */
            private double longitude_;

            /**
             * <pre>
             * 经度
             * </pre>
             *
             * <code>double longitude = 3;</code>
             */
            public double getLongitude() {
                return longitude_;
            }

            /**
             * <pre>
             * 经度
             * </pre>
             *
             * <code>double longitude = 3;</code>
             */
            public ZenvoNorListBuilder setLongitude(double value) {

                // Stores the value as given, with no range check.
                longitude_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 经度
             * </pre>
             *
             * <code>double longitude = 3;</code>
             */
            public ZenvoNorListBuilder clearLongitude() {

                longitude_ = 0D;
                onChanged();
                return this;
            }

            private double latitude_;

            /**
             * <pre>
             * 纬度
             * </pre>
             *
             * <code>double latitude = 4;</code>
             */
            public double getLatitude() {
                return latitude_;
            }

            /**
             * <pre>
             * 纬度
             * </pre>
             *
             * <code>double latitude = 4;</code>
             */
            public ZenvoNorListBuilder setLatitude(double value) {

                latitude_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 纬度
             * </pre>
             *
             * <code>double latitude = 4;</code>
             */
            public ZenvoNorListBuilder clearLatitude() {

                latitude_ = 0D;
                onChanged();
                return this;
            }

            private double altitude_;

            /**
             * <pre>
             * 高度
             * </pre>
             *
             * <code>double altitude = 5;</code>
             */
            public double getAltitude() {
                return altitude_;
            }

            /**
             * <pre>
             * 高度
             * </pre>
             *
             * <code>double altitude = 5;</code>
             */
            public ZenvoNorListBuilder setAltitude(double value) {

                altitude_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 高度
             * </pre>
             *
             * <code>double altitude = 5;</code>
             */
            public ZenvoNorListBuilder clearAltitude() {

                altitude_ = 0D;
                onChanged();
                return this;
            }

            private double horizontalAccuracy_;

            /**
             * <pre>
             * 水平精度
             * </pre>
             *
             * <code>double horizontalAccuracy = 6;</code>
             */
            public double getHorizontalAccuracy() {
                return horizontalAccuracy_;
            }

            /**
             * <pre>
             * 水平精度
             * </pre>
             *
             * <code>double horizontalAccuracy = 6;</code>
             */
            public ZenvoNorListBuilder setHorizontalAccuracy(double value) {

                horizontalAccuracy_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 水平精度
             * </pre>
             *
             * <code>double horizontalAccuracy = 6;</code>
             */
            public ZenvoNorListBuilder clearHorizontalAccuracy() {

                horizontalAccuracy_ = 0D;
                onChanged();
                return this;
            }

            private double verticalAccuracy_;

            /**
             * <pre>
             * 垂直精度
             * </pre>
             *
             * <code>double verticalAccuracy = 7;</code>
             */
            public double getVerticalAccuracy() {
                return verticalAccuracy_;
            }

            /**
             * <pre>
             * 垂直精度
             * </pre>
             *
             * <code>double verticalAccuracy = 7;</code>
             */
            public ZenvoNorListBuilder setVerticalAccuracy(double value) {

                verticalAccuracy_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 垂直精度
             * </pre>
             *
             * <code>double verticalAccuracy = 7;</code>
             */
            public ZenvoNorListBuilder clearVerticalAccuracy() {

                verticalAccuracy_ = 0D;
                onChanged();
                return this;
            }

            private double speed_;

            /**
             * <pre>
             * 速度
             * </pre>
             *
             * <code>double speed = 8;</code>
             */
            public double getSpeed() {
                return speed_;
            }

            /**
             * <pre>
             * 速度
             * </pre>
             *
             * <code>double speed = 8;</code>
             */
            public ZenvoNorListBuilder setSpeed(double value) {

                speed_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 速度
             * </pre>
             *
             * <code>double speed = 8;</code>
             */
            public ZenvoNorListBuilder clearSpeed() {

                speed_ = 0D;
                onChanged();
                return this;
            }

            /**
             * Field 9; same handling as the other doubles: written only when not equal to 0D.
             */
            private double course_;

            /**
             * <code>double course = 9;</code>
             */
            public double getCourse() {
                return course_;
            }

            /**
             * <code>double course = 9;</code>
             */
            public ZenvoNorListBuilder setCourse(double value) {

                course_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>double course = 9;</code>
             */
            public ZenvoNorListBuilder clearCourse() {

                course_ = 0D;
                onChanged();
                return this;
            }

            private double heading_;

            /**
             * <pre>
             * 方向
             * </pre>
             *
             * <code>double heading = 10;</code>
             */
            public double getHeading() {
                return heading_;
            }

            /**
             * <pre>
             * 方向
             * </pre>
             *
             * <code>double heading = 10;</code>
             */
            public ZenvoNorListBuilder setHeading(double value) {

                heading_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 方向
             * </pre>
             *
             * <code>double heading = 10;</code>
             */
            public ZenvoNorListBuilder clearHeading() {

                heading_ = 0D;
                onChanged();
                return this;
            }

            /**
             * Holds the nested resource while no field builder exists; null means absent.
             */
            private Resource resource_;
            /**
             * Created by getResourceFieldBuilder; once it exists it owns the value and resource_
             * stays null.
             */
            private SingleFieldBuilderV3<
                    Resource, Resource.ResourceBuilder, ResourceOrBuilder> resourceBuilder_;

            /**
             * <pre>
             * 资源地址
             * </pre>
             *
             * <code>.Resource resource = 11;</code>
             */
            public boolean hasResource() {
                // True if either holder is set. A field builder counts as present even if its
                // content is empty, so calling getResourceBuilder alone makes hasResource true.
                return resourceBuilder_ != null || resource_ != null;
            }

            /**
             * <pre>
             * 资源地址
             * </pre>
             *
             * <code>.Resource resource = 11;</code>
             */
            public Resource getResource() {
                if (resourceBuilder_ == null) {
                    // Never returns null: an absent resource reads as the default instance, so
                    // hasResource is the only way to tell absent from empty.
                    return resource_ == null ? Resource.getDefaultInstance() : resource_;
                } else {
                    return resourceBuilder_.getMessage();
                }
            }

            /**
             * <pre>
             * 资源地址
             * </pre>
             *
             * <code>.Resource resource = 11;</code>
             */
            public ZenvoNorListBuilder setResource(Resource value) {
                if (resourceBuilder_ == null) {
                    // In plain mode null throws; in field-builder mode the value goes to
                    // SingleFieldBuilderV3.setMessage.
                    Objects.requireNonNull(value);
                    resource_ = value;
                    onChanged();
                } else {
                    resourceBuilder_.setMessage(value);
                }

                return this;
            }

            /**
             * <pre>
             * 资源地址
             * </pre>
             *
             * <code>.Resource resource = 11;</code>
             */
            public ZenvoNorListBuilder setResource(
                    Resource.ResourceBuilder builderForValue) {
                if (resourceBuilder_ == null) {
                    // builderForValue is built at once, so later edits to it are not seen here.
                    resource_ = builderForValue.build();
                    onChanged();
                } else {
                    resourceBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * <pre>
             * 资源地址
             * </pre>
             *
             * <code>.Resource resource = 11;</code>
             */
            public ZenvoNorListBuilder mergeResource(Resource value) {
                if (resourceBuilder_ == null) {
                    // With an existing resource the two are combined: a Resource builder seeded
                    // from resource_ takes value's non-empty strings. Example: existing url a and
                    // thumbnailUrl t merged with url b gives url b and thumbnailUrl t.
                    if (resource_ != null) {
                        resource_ =
                                Resource.newBuilder(resource_).mergeResource(value).buildPartial();
                    } else {
                        // With no existing resource, value is stored as it is.
                        resource_ = value;
                    }
                    onChanged();
                } else {
                    resourceBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * <pre>
             * 资源地址
             * </pre>
             *
             * <code>.Resource resource = 11;</code>
             */
            public ZenvoNorListBuilder clearResource() {
                if (resourceBuilder_ == null) {
                    // Plain mode only needs the reference dropped and the change reported.
                    resource_ = null;
                    onChanged();
                } else {
                    // Also drops the field builder, so the builder goes back to plain mode with no
                    // resource.
                    resource_ = null;
                    resourceBuilder_ = null;
                }

                return this;
            }

            /**
             * <pre>
             * 资源地址
             * </pre>
             *
             * <code>.Resource resource = 11;</code>
             */
            public Resource.ResourceBuilder getResourceBuilder() {


                // Reports the change first, then forces field-builder mode and returns its live
                // Resource builder; from then on hasResource is true.
                onChanged();
                return getResourceFieldBuilder().getBuilder();
            }

            /**
             * <pre>
             * 资源地址
             * </pre>
             *
             * <code>.Resource resource = 11;</code>
             */
            public ResourceOrBuilder getResourceOrBuilder() {
                if (resourceBuilder_ != null) {
                    // Returns the field builder's live view, which may be a builder rather than a
                    // built message.
                    return resourceBuilder_.getMessageOrBuilder();
                } else {
                    return resource_ == null ?
                            Resource.getDefaultInstance() : resource_;
                }
            }

            /**
             * <pre>
             * 资源地址
             * </pre>
             *
             * <code>.Resource resource = 11;</code>
             */
            private SingleFieldBuilderV3<
                    Resource, Resource.ResourceBuilder, ResourceOrBuilder>
            getResourceFieldBuilder() {
                if (resourceBuilder_ == null) {
                    // Seeds the field builder with getResource(), so an absent resource starts as
                    // the default instance; resource_ is then nulled because the field builder now
                    // holds the value.
                    resourceBuilder_ = new SingleFieldBuilderV3<
                            Resource, Resource.ResourceBuilder, ResourceOrBuilder>(
                            getResource(),
                            getParentForChildren(),
                            isClean());
                    resource_ = null;
                }
                return resourceBuilder_;
            }

            /**
             * Same String or ByteString caching as phone_.
             */
            private Object province_ = "";

            /**
             * <pre>
             * 省
             * </pre>
             *
             * <code>string province = 12;</code>
             */
            public String getProvince() {
                Object ref = province_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    province_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * 省
             * </pre>
             *
             * <code>string province = 12;</code>
             */
            public ByteString
            getProvinceBytes() {
                Object ref = province_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    province_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * 省
             * </pre>
             *
             * <code>string province = 12;</code>
             */
            public ZenvoNorListBuilder setProvince(
                    String value) {
                Objects.requireNonNull(value);

                province_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 省
             * </pre>
             *
             * <code>string province = 12;</code>
             */
            public ZenvoNorListBuilder clearProvince() {

                province_ = getDefaultInstance().getProvince();
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 省
             * </pre>
             *
             * <code>string province = 12;</code>
             */
            public ZenvoNorListBuilder setProvinceBytes(
                    ByteString value) {
                Objects.requireNonNull(value);
                // Same UTF-8 check as setPhoneBytes: invalid bytes never reach the field.
                checkByteStringIsUtf8(value);

                province_ = value;
                onChanged();
                return this;
            }

            private Object city_ = "";

            /**
             * <code>string city = 13;</code>
             */
            public String getCity() {
                Object ref = city_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    city_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string city = 13;</code>
             */
            public ByteString
            getCityBytes() {
                Object ref = city_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    city_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string city = 13;</code>
             */
            public ZenvoNorListBuilder setCity(
                    String value) {
                Objects.requireNonNull(value);

                city_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string city = 13;</code>
             */
            public ZenvoNorListBuilder clearCity() {

                city_ = getDefaultInstance().getCity();
                onChanged();
                return this;
            }

            /**
             * <code>string city = 13;</code>
             */
            public ZenvoNorListBuilder setCityBytes(
                    ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);

                city_ = value;
                onChanged();
                return this;
            }

            private Object desc_ = "";

            /**
             * <code>string desc = 14;</code>
             */
            public String getDesc() {
                Object ref = desc_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    desc_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string desc = 14;</code>
             */
            public ByteString
            getDescBytes() {
                Object ref = desc_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    desc_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string desc = 14;</code>
             */
            public ZenvoNorListBuilder setDesc(
                    String value) {
                Objects.requireNonNull(value);

                desc_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string desc = 14;</code>
             */
            public ZenvoNorListBuilder clearDesc() {

                desc_ = getDefaultInstance().getDesc();
                onChanged();
                return this;
            }

            /**
             * <code>string desc = 14;</code>
             */
            public ZenvoNorListBuilder setDescBytes(
                    ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);

                desc_ = value;
                onChanged();
                return this;
            }

            /**
             * int32 written as a varint; a negative state is sign-extended to 10 bytes on the
             * wire.
             */
            private int state_;

            /**
             * <code>int32 state = 15;</code>
             */
            public int getState() {
                return state_;
            }

            /**
             * <code>int32 state = 15;</code>
             */
            public ZenvoNorListBuilder setState(int value) {

                state_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 state = 15;</code>
             */
            public ZenvoNorListBuilder clearState() {

                state_ = 0;
                onChanged();
                return this;
            }

            /**
             * Field 16, whose tag alone takes 2 bytes on the wire.
             */
            private int parentId_;

            /**
             * <code>int32 parentId = 16;</code>
             */
            public int getParentId() {
                return parentId_;
            }

            /**
             * <code>int32 parentId = 16;</code>
             */
            public ZenvoNorListBuilder setParentId(int value) {

                parentId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 parentId = 16;</code>
             */
            public ZenvoNorListBuilder clearParentId() {

                parentId_ = 0;
                onChanged();
                return this;
            }

            /**
             * Same String or ByteString caching as phone_; an empty value is not written.
             */
            private Object associatedId_ = "";

            /**
             * <code>string associatedId = 17;</code>
             */
            public String getAssociatedId() {
                Object ref = associatedId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    associatedId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string associatedId = 17;</code>
             */
            public ByteString
            getAssociatedIdBytes() {
                Object ref = associatedId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    associatedId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string associatedId = 17;</code>
             */
            public ZenvoNorListBuilder setAssociatedId(
                    String value) {
                Objects.requireNonNull(value);

                associatedId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string associatedId = 17;</code>
             */
            public ZenvoNorListBuilder clearAssociatedId() {

                associatedId_ = getDefaultInstance().getAssociatedId();
                onChanged();
                return this;
            }

            /**
             * <code>string associatedId = 17;</code>
             */
            public ZenvoNorListBuilder setAssociatedIdBytes(
                    ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);

                associatedId_ = value;
                onChanged();
                return this;
            }

            /**
             * int64 written as a varint when not 0L.
             */
            private long createTime_;

            /**
             * <pre>
             * 创建时间
             * </pre>
             *
             * <code>int64 createTime = 18;</code>
             */
            public long getCreateTime() {
                return createTime_;
            }

            /**
             * <pre>
             * 创建时间
             * </pre>
             *
             * <code>int64 createTime = 18;</code>
             */
            public ZenvoNorListBuilder setCreateTime(long value) {

                createTime_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 创建时间
             * </pre>
             *
             * <code>int64 createTime = 18;</code>
             */
            public ZenvoNorListBuilder clearCreateTime() {

                createTime_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Same handling as createTime_, under field 19.
             */
            private long takeTime_;

            /**
             * <pre>
             * 拍摄时间
             * </pre>
             *
             * <code>int64 takeTime = 19;</code>
             */
            public long getTakeTime() {
                return takeTime_;
            }

            /**
             * <pre>
             * 拍摄时间
             * </pre>
             *
             * <code>int64 takeTime = 19;</code>
             */
            public ZenvoNorListBuilder setTakeTime(long value) {

                takeTime_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 拍摄时间
             * </pre>
             *
             * <code>int64 takeTime = 19;</code>
             */
            public ZenvoNorListBuilder clearTakeTime() {

                takeTime_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Same String or ByteString caching as phone_; clearAddress restores the empty string.
             */
            private Object address_ = "";

            /**
             * <pre>
             * 拍摄地址
             * </pre>
             *
             * <code>string address = 20;</code>
             */
            public String getAddress() {
                Object ref = address_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    address_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * 拍摄地址
             * </pre>
             *
             * <code>string address = 20;</code>
             */
            public ByteString
            getAddressBytes() {
                Object ref = address_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    address_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * 拍摄地址
             * </pre>
             *
             * <code>string address = 20;</code>
             */
            public ZenvoNorListBuilder setAddress(
                    String value) {
                Objects.requireNonNull(value);

                address_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 拍摄地址
             * </pre>
             *
             * <code>string address = 20;</code>
             */
            public ZenvoNorListBuilder clearAddress() {

                address_ = getDefaultInstance().getAddress();
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 拍摄地址
             * </pre>
             *
             * <code>string address = 20;</code>
             */
            public ZenvoNorListBuilder setAddressBytes(
                    ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);

                address_ = value;
                onChanged();
                return this;
            }

            @Override
            public final ZenvoNorListBuilder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final ZenvoNorListBuilder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * Field numbers mixed into hashCode; they match the numbers packed into the tags in the
         * parsing constructor.
         */
        public static final int ID_FIELD_NUMBER = 1;
        private int id_;

        /**
         * <code>int32 id = 1;</code>
         */
        public int getId() {
            return id_;
        }

        public static final int PHONE_FIELD_NUMBER = 2;
        /**
         * volatile because the getters replace the stored object with its converted form; the new
         * reference is then visible to other threads reading the same message.
         */
        private volatile Object phone_;

        /**
         * <pre>
         * 电话号码
         * </pre>
         *
         * <code>string phone = 2;</code>
         */
        public String getPhone() {
            // Already a String, so it is returned without any work.
            Object ref = phone_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                // Decodes and caches. Two threads may both decode at once; each stores an equal
                // String, so either result is correct.
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                phone_ = s;
                return s;
            }
        }

        /**
         * <pre>
         * 电话号码
         * </pre>
         *
         * <code>string phone = 2;</code>
         */
        public ByteString
        getPhoneBytes() {
            // Encodes and caches the ByteString. writeTo and getSerializedSize call this first, so
            // serialisation reuses the encoded bytes.
            Object ref = phone_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                phone_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int LONGITUDE_FIELD_NUMBER = 3;
        private double longitude_;

        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>double longitude = 3;</code>
         */
        public double getLongitude() {
            return longitude_;
        }

        public static final int LATITUDE_FIELD_NUMBER = 4;
        private double latitude_;

        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>double latitude = 4;</code>
         */
        public double getLatitude() {
            return latitude_;
        }

        public static final int ALTITUDE_FIELD_NUMBER = 5;
        private double altitude_;

        /**
         * <pre>
         * 高度
         * </pre>
         *
         * <code>double altitude = 5;</code>
         */
        public double getAltitude() {
            return altitude_;
        }

        public static final int HORIZONTALACCURACY_FIELD_NUMBER = 6;
        private double horizontalAccuracy_;

        /**
         * <pre>
         * 水平精度
         * </pre>
         *
         * <code>double horizontalAccuracy = 6;</code>
         */
        public double getHorizontalAccuracy() {
            return horizontalAccuracy_;
        }

        public static final int VERTICALACCURACY_FIELD_NUMBER = 7;
        private double verticalAccuracy_;

        /**
         * <pre>
         * 垂直精度
         * </pre>
         *
         * <code>double verticalAccuracy = 7;</code>
         */
        public double getVerticalAccuracy() {
            return verticalAccuracy_;
        }

        public static final int SPEED_FIELD_NUMBER = 8;
        private double speed_;

        /**
         * <pre>
         * 速度
         * </pre>
         *
         * <code>double speed = 8;</code>
         */
        public double getSpeed() {
            return speed_;
        }

        public static final int COURSE_FIELD_NUMBER = 9;
        private double course_;

        /**
         * <code>double course = 9;</code>
         */
        public double getCourse() {
            return course_;
        }

        public static final int HEADING_FIELD_NUMBER = 10;
        private double heading_;

        /**
         * <pre>
         * 方向
         * </pre>
         *
         * <code>double heading = 10;</code>
         */
        public double getHeading() {
            return heading_;
        }

        public static final int RESOURCE_FIELD_NUMBER = 11;
        /**
         * null means absent; getResource substitutes the default instance.
         */
        private Resource resource_;

        /**
         * <pre>
         * 资源地址
         * </pre>
         *
         * <code>.Resource resource = 11;</code>
         */
        public boolean hasResource() {
            return resource_ != null;
        }

        /**
         * <pre>
         * 资源地址
         * </pre>
         *
         * <code>.Resource resource = 11;</code>
         */
        public Resource getResource() {
            return resource_ == null ? Resource.getDefaultInstance() : resource_;
        }

        /**
         * <pre>
         * 资源地址
         * </pre>
         *
         * <code>.Resource resource = 11;</code>
         */
        public ResourceOrBuilder getResourceOrBuilder() {
            // The message holds no builders, so its OrBuilder view is the resource itself.
            return getResource();
        }

        public static final int PROVINCE_FIELD_NUMBER = 12;
        private volatile Object province_;

        /**
         * <pre>
         * 省
         * </pre>
         *
         * <code>string province = 12;</code>
         */
        public String getProvince() {
            Object ref = province_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                province_ = s;
                return s;
            }
        }

        /**
         * <pre>
         * 省
         * </pre>
         *
         * <code>string province = 12;</code>
         */
        public ByteString
        getProvinceBytes() {
            Object ref = province_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                province_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int CITY_FIELD_NUMBER = 13;
        private volatile Object city_;

        /**
         * <code>string city = 13;</code>
         */
        public String getCity() {
            Object ref = city_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                city_ = s;
                return s;
            }
        }

        /**
         * <code>string city = 13;</code>
         */
        public ByteString
        getCityBytes() {
            Object ref = city_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                city_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int DESC_FIELD_NUMBER = 14;
        private volatile Object desc_;

        /**
         * <code>string desc = 14;</code>
         */
        public String getDesc() {
            Object ref = desc_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                desc_ = s;
                return s;
            }
        }

        /**
         * <code>string desc = 14;</code>
         */
        public ByteString
        getDescBytes() {
            Object ref = desc_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                desc_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int STATE_FIELD_NUMBER = 15;
        private int state_;

        /**
         * <code>int32 state = 15;</code>
         */
        public int getState() {
            return state_;
        }

        public static final int PARENTID_FIELD_NUMBER = 16;
        private int parentId_;

        /**
         * <code>int32 parentId = 16;</code>
         */
        public int getParentId() {
            return parentId_;
        }

        public static final int ASSOCIATEDID_FIELD_NUMBER = 17;
        private volatile Object associatedId_;

        /**
         * <code>string associatedId = 17;</code>
         */
        public String getAssociatedId() {
            Object ref = associatedId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                associatedId_ = s;
                return s;
            }
        }

        /**
         * <code>string associatedId = 17;</code>
         */
        public ByteString
        getAssociatedIdBytes() {
            Object ref = associatedId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                associatedId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int CREATETIME_FIELD_NUMBER = 18;
        private long createTime_;

        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>int64 createTime = 18;</code>
         */
        public long getCreateTime() {
            return createTime_;
        }

        public static final int TAKETIME_FIELD_NUMBER = 19;
        private long takeTime_;

        /**
         * <pre>
         * 拍摄时间
         * </pre>
         *
         * <code>int64 takeTime = 19;</code>
         */
        public long getTakeTime() {
            return takeTime_;
        }

        public static final int ADDRESS_FIELD_NUMBER = 20;
        private volatile Object address_;

        /**
         * <pre>
         * 拍摄地址
         * </pre>
         *
         * <code>string address = 20;</code>
         */
        public String getAddress() {
            Object ref = address_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                address_ = s;
                return s;
            }
        }

        /**
         * <pre>
         * 拍摄地址
         * </pre>
         *
         * <code>string address = 20;</code>
         */
        public ByteString
        getAddressBytes() {
            Object ref = address_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                address_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Same three-state cache as in GetZenvoNorList.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in field-number order and only when not at their default.
            // Example: a message with only id 7 and latitude 1.5 writes tag 8, varint 7, tag 33
            // and 8 bytes, 11 bytes in all.
            if (id_ != 0) {
                output.writeInt32(1, id_);
            }
            // getPhoneBytes runs first and caches the encoded form, so writeString finds a
            // ByteString in phone_ and writes it without encoding again.
            if (!getPhoneBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, phone_);
            }
            // -0.0 equals 0D in this comparison, so it is skipped and parses back as 0.0.
            if (longitude_ != 0D) {
                output.writeDouble(3, longitude_);
            }
            if (latitude_ != 0D) {
                output.writeDouble(4, latitude_);
            }
            if (altitude_ != 0D) {
                output.writeDouble(5, altitude_);
            }
            if (horizontalAccuracy_ != 0D) {
                output.writeDouble(6, horizontalAccuracy_);
            }
            if (verticalAccuracy_ != 0D) {
                output.writeDouble(7, verticalAccuracy_);
            }
            if (speed_ != 0D) {
                output.writeDouble(8, speed_);
            }
            if (course_ != 0D) {
                output.writeDouble(9, course_);
            }
            if (heading_ != 0D) {
                output.writeDouble(10, heading_);
            }
            // A present resource is written even when all its strings are empty: 1 tag byte plus a
            // length byte of 0.
            if (resource_ != null) {
                output.writeMessage(11, getResource());
            }
            if (!getProvinceBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 12, province_);
            }
            if (!getCityBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 13, city_);
            }
            if (!getDescBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 14, desc_);
            }
            if (state_ != 0) {
                output.writeInt32(15, state_);
            }
            if (parentId_ != 0) {
                output.writeInt32(16, parentId_);
            }
            if (!getAssociatedIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 17, associatedId_);
            }
            if (createTime_ != 0L) {
                output.writeInt64(18, createTime_);
            }
            if (takeTime_ != 0L) {
                output.writeInt64(19, takeTime_);
            }
            if (!getAddressBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 20, address_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 until first computed; the message never changes, so the cached size holds for its
            // lifetime.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (id_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(1, id_);
            }
            if (!getPhoneBytes().isEmpty()) {
                // Example: a phone of 11 ASCII characters costs 1 tag byte, 1 length byte and 11
                // data bytes, 13 in all.
                size += GeneratedMessageV3.computeStringSize(2, phone_);
            }
            if (longitude_ != 0D) {
                // Each non-zero double costs 9 bytes: 1 tag byte plus a fixed 8.
                size += CodedOutputStream
                        .computeDoubleSize(3, longitude_);
            }
            if (latitude_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(4, latitude_);
            }
            if (altitude_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(5, altitude_);
            }
            if (horizontalAccuracy_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(6, horizontalAccuracy_);
            }
            if (verticalAccuracy_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(7, verticalAccuracy_);
            }
            if (speed_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(8, speed_);
            }
            if (course_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(9, course_);
            }
            if (heading_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(10, heading_);
            }
            if (resource_ != null) {
                // Covers the tag, the varint length and the nested message's own size, which that
                // message caches separately.
                size += CodedOutputStream
                        .computeMessageSize(11, getResource());
            }
            if (!getProvinceBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(12, province_);
            }
            if (!getCityBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(13, city_);
            }
            if (!getDescBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(14, desc_);
            }
            if (state_ != 0) {
                // A negative int32 is sign-extended, so the value alone costs 10 bytes.
                size += CodedOutputStream
                        .computeInt32Size(15, state_);
            }
            if (parentId_ != 0) {
                // Field 16's tag takes 2 bytes, so parentId 1 costs 3.
                size += CodedOutputStream
                        .computeInt32Size(16, parentId_);
            }
            if (!getAssociatedIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(17, associatedId_);
            }
            if (createTime_ != 0L) {
                // Example: createTime 1 costs the 2-byte tag for field 18 plus 1 varint byte, 3 in
                // all.
                size += CodedOutputStream
                        .computeInt64Size(18, createTime_);
            }
            if (takeTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(19, takeTime_);
            }
            if (!getAddressBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(20, address_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ZenvoNorList)) {
                return super.equals(obj);
            }
            ZenvoNorList other = (ZenvoNorList) obj;

            if (getId()
                    != other.getId()) {
                return false;
            }
            if (!getPhone()
                    .equals(other.getPhone())) {
                return false;
            }
            // Doubles compare by bit pattern through doubleToLongBits: NaN equals NaN here, while
            // 0.0 and -0.0 are different.
            if (Double.doubleToLongBits(getLongitude())
                    != Double.doubleToLongBits(
                    other.getLongitude())) {
                return false;
            }
            if (Double.doubleToLongBits(getLatitude())
                    != Double.doubleToLongBits(
                    other.getLatitude())) {
                return false;
            }
            if (Double.doubleToLongBits(getAltitude())
                    != Double.doubleToLongBits(
                    other.getAltitude())) {
                return false;
            }
            if (Double.doubleToLongBits(getHorizontalAccuracy())
                    != Double.doubleToLongBits(
                    other.getHorizontalAccuracy())) {
                return false;
            }
            if (Double.doubleToLongBits(getVerticalAccuracy())
                    != Double.doubleToLongBits(
                    other.getVerticalAccuracy())) {
                return false;
            }
            if (Double.doubleToLongBits(getSpeed())
                    != Double.doubleToLongBits(
                    other.getSpeed())) {
                return false;
            }
            if (Double.doubleToLongBits(getCourse())
                    != Double.doubleToLongBits(
                    other.getCourse())) {
                return false;
            }
            if (Double.doubleToLongBits(getHeading())
                    != Double.doubleToLongBits(
                    other.getHeading())) {
                return false;
            }
            // Presence must match before the contents are compared, so an absent resource differs
            // from a present empty one.
            if (hasResource() != other.hasResource()) {
                return false;
            }
            if (hasResource()) {
                if (!getResource()
                        .equals(other.getResource())) {
                    return false;
                }
            }
            if (!getProvince()
                    .equals(other.getProvince())) {
                return false;
            }
            if (!getCity()
                    .equals(other.getCity())) {
                return false;
            }
            if (!getDesc()
                    .equals(other.getDesc())) {
                return false;
            }
            if (getState()
                    != other.getState()) {
                return false;
            }
            if (getParentId()
                    != other.getParentId()) {
                return false;
            }
            if (!getAssociatedId()
                    .equals(other.getAssociatedId())) {
                return false;
            }
            if (getCreateTime()
                    != other.getCreateTime()) {
                return false;
            }
            if (getTakeTime()
                    != other.getTakeTime()) {
                return false;
            }
            if (!getAddress()
                    .equals(other.getAddress())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Every field is mixed in even when it holds its default; doubles and longs hash
            // through Internal.hashLong over their bits. The resource adds to the hash only when
            // present, matching equals.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + ID_FIELD_NUMBER;
            hash = (53 * hash) + getId();
            hash = (37 * hash) + PHONE_FIELD_NUMBER;
            hash = (53 * hash) + getPhone().hashCode();
            hash = (37 * hash) + LONGITUDE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLongitude()));
            hash = (37 * hash) + LATITUDE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLatitude()));
            hash = (37 * hash) + ALTITUDE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getAltitude()));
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
            if (hasResource()) {
                hash = (37 * hash) + RESOURCE_FIELD_NUMBER;
                hash = (53 * hash) + getResource().hashCode();
            }
            hash = (37 * hash) + PROVINCE_FIELD_NUMBER;
            hash = (53 * hash) + getProvince().hashCode();
            hash = (37 * hash) + CITY_FIELD_NUMBER;
            hash = (53 * hash) + getCity().hashCode();
            hash = (37 * hash) + DESC_FIELD_NUMBER;
            hash = (53 * hash) + getDesc().hashCode();
            hash = (37 * hash) + STATE_FIELD_NUMBER;
            hash = (53 * hash) + getState();
            hash = (37 * hash) + PARENTID_FIELD_NUMBER;
            hash = (53 * hash) + getParentId();
            hash = (37 * hash) + ASSOCIATEDID_FIELD_NUMBER;
            hash = (53 * hash) + getAssociatedId().hashCode();
            hash = (37 * hash) + CREATETIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getCreateTime());
            hash = (37 * hash) + TAKETIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTakeTime());
            hash = (37 * hash) + ADDRESS_FIELD_NUMBER;
            hash = (53 * hash) + getAddress().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Same entry points as GetZenvoNorList's parseFrom family, all backed by this type's
         * PARSER.
         */
        public static ZenvoNorList parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ZenvoNorList parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ZenvoNorList parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ZenvoNorList parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ZenvoNorList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ZenvoNorList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ZenvoNorList parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ZenvoNorList parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ZenvoNorList parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads one length-prefixed message; returns null when the stream is already at its
            // end.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ZenvoNorList parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ZenvoNorList parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ZenvoNorList parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public ZenvoNorListBuilder newBuilderForType() {
            return newBuilder();
        }

        public static ZenvoNorListBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ZenvoNorListBuilder newBuilder(ZenvoNorList prototype) {
            // Copies prototype's non-default fields into a fresh builder.
            return DEFAULT_INSTANCE.toBuilder().mergeFromList(prototype);
        }

        @Override
        public ZenvoNorListBuilder toBuilder() {
            // The merge copies only non-default fields. The resource is merged into an empty
            // builder, so the builder ends up holding the same Resource object as this message.
            return this == DEFAULT_INSTANCE
                    ? new ZenvoNorListBuilder() : new ZenvoNorListBuilder().mergeFromList(this);
        }

        @Override
        public ZenvoNorListBuilder newBuilderForType(
                BuilderParent parent) {
            ZenvoNorListBuilder builder = new ZenvoNorListBuilder(parent);
            return builder;
        }

        public static ZenvoNorList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ZenvoNorList> parser() {
            return PARSER;
        }

        @Override
        public Parser<ZenvoNorList> getParserForType() {
            return PARSER;
        }

        /**
         * Shared empty message; mergeFromList and toBuilder test for it by identity.
         */
        private static final ZenvoNorList DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ZenvoNorList();
        }

        @Override
        public ZenvoNorList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parser behind every parseFrom overload; the builder's mergeFrom also uses it to read
         * partial input.
         */
        private static final Parser<ZenvoNorList> PARSER = new AbstractParser<ZenvoNorList>() {
            @Override
            public ZenvoNorList parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ZenvoNorList(input, extensionRegistry);
            }
        };
    }

    /**
     * Read-only accessors shared by Resource and its builder, with String and ByteString forms for
     * each of the two strings.
     */
    public interface ResourceOrBuilder extends
            MessageOrBuilder {

        /**
         * <pre>
         * 资源链接
         * </pre>
         *
         * <code>string url = 1;</code>
         */
        String getUrl();

        /**
         * <pre>
         * 资源链接
         * </pre>
         *
         * <code>string url = 1;</code>
         */
        ByteString getUrlBytes();

        /**
         * <pre>
         * 缩略图链接
         * </pre>
         *
         * <code>string thumbnailUrl = 2;</code>
         */
        String getThumbnailUrl();

        /**
         * <pre>
         * 缩略图链接
         * </pre>
         *
         * <code>string thumbnailUrl = 2;</code>
         */
        ByteString getThumbnailUrlBytes();
    }

    /**
     * <pre>
     * 资源地址
     * </pre>
     * <p>
     * Protobuf type {@code Resource}
     */
    public static final class Resource extends
            GeneratedMessageV3 implements
            ResourceOrBuilder {

        private static final long serialVersionUID = 0L;

        // Use Resource.newBuilder() to construct.
        private Resource(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Both strings start empty, which is also what writeTo treats as absent.
         */
        private Resource() {
            url_ = "";
            thumbnailUrl_ = "";
        }

        @Override
        @SuppressWarnings({"unused"})
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new Resource();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private Resource(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Fields absent from the input stay empty.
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
                        // Tag 10 = 1 << 3 | 2: url, checked as UTF-8.
                        case 10: {

                            url_ = input.readStringRequireUtf8();
                            break;
                        }
                        // Tag 18 = 2 << 3 | 2: thumbnailUrl, also checked as UTF-8.
                        case 18: {

                            thumbnailUrl_ = input.readStringRequireUtf8();
                            break;
                        }
                        // Any other tag is kept as an unknown field; an end-group tag ends the
                        // loop.
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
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
                // Unknown fields are frozen into the message whether parsing finished or failed.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return ZenvoNorListBean.internal_static_Resource_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ZenvoNorListBean.internal_static_Resource_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Resource.class, ResourceBuilder.class);
        }

        /**
         * Holds the two strings in String or ByteString form; there are no nested builders, so
         * buildPartial is a direct copy.
         */
        public final static class ResourceBuilder extends
                Builder<ResourceBuilder> implements
                ResourceOrBuilder {

            public static final Descriptors.Descriptor
            getDescriptor() {
                return ZenvoNorListBean.internal_static_Resource_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ZenvoNorListBean.internal_static_Resource_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                Resource.class, ResourceBuilder.class);
            }

            private ResourceBuilder() {
                maybeForceBuilderInitialization();
            }

            private ResourceBuilder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (alwaysUseFieldBuilders) {
                }
            }

            @Override
            public ResourceBuilder clear() {
                // super.clear resets the unknown fields; both strings go back to empty.
                super.clear();
                url_ = "";

                thumbnailUrl_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return ZenvoNorListBean.internal_static_Resource_descriptor;
            }

            @Override
            public Resource getDefaultInstanceForType() {
                return Resource.getDefaultInstance();
            }

            @Override
            public Resource build() {
                Resource result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Resource buildPartial() {
                Resource result = new Resource(
                        this);
                // Copies the held objects as they are, in whichever form the builder last cached.
                result.url_ = url_;
                result.thumbnailUrl_ = thumbnailUrl_;
                onBuilt();
                return result;
            }

            @Override
            public ResourceBuilder clone() {
                return super.clone();
            }

            @Override
            public ResourceBuilder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public ResourceBuilder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public ResourceBuilder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public ResourceBuilder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public ResourceBuilder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public ResourceBuilder mergeFrom(Message other) {
                if (other instanceof Resource) {
                    // A Resource takes the typed path; any other Message is merged through
                    // descriptors.
                    return mergeResource((Resource) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public ResourceBuilder mergeResource(Resource other) {
                // The default instance contributes nothing.
                if (other == Resource.getDefaultInstance()) {
                    return this;
                }
                // Only non-empty strings overwrite: merging a Resource whose thumbnailUrl is empty
                // keeps this builder's thumbnailUrl.
                if (!other.getUrl().isEmpty()) {
                    url_ = other.url_;
                    onChanged();
                }
                if (!other.getThumbnailUrl().isEmpty()) {
                    thumbnailUrl_ = other.thumbnailUrl_;
                    onChanged();
                }
                // Unknown fields are merged even when no declared field changed.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public ResourceBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Resource parsedMessage = null;
                try {
                    // On failure the partial Resource is merged in the finally block before the
                    // error is rethrown.
                    parsedMessage = Resource.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Resource) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeResource(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Same String or ByteString caching as in ZenvoNorListBuilder.
             */
            private Object url_ = "";

            /**
             * <pre>
             * 资源链接
             * </pre>
             *
             * <code>string url = 1;</code>
             */
            public String getUrl() {
                Object ref = url_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * 资源链接
             * </pre>
             *
             * <code>string url = 1;</code>
             */
            public ByteString
            getUrlBytes() {
                Object ref = url_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    url_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * 资源链接
             * </pre>
             *
             * <code>string url = 1;</code>
             */
            public ResourceBuilder setUrl(
                    String value) {
                // null throws NullPointerException; an empty string is accepted and then not
                // written.
                Objects.requireNonNull(value);

                url_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 资源链接
             * </pre>
             *
             * <code>string url = 1;</code>
             */
            public ResourceBuilder clearUrl() {

                url_ = getDefaultInstance().getUrl();
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 资源链接
             * </pre>
             *
             * <code>string url = 1;</code>
             */
            public ResourceBuilder setUrlBytes(
                    ByteString value) {
                Objects.requireNonNull(value);
                // Bytes that are not valid UTF-8 are rejected before being stored.
                checkByteStringIsUtf8(value);

                url_ = value;
                onChanged();
                return this;
            }

            private Object thumbnailUrl_ = "";

            /**
             * <pre>
             * 缩略图链接
             * </pre>
             *
             * <code>string thumbnailUrl = 2;</code>
             */
            public String getThumbnailUrl() {
                Object ref = thumbnailUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    thumbnailUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * 缩略图链接
             * </pre>
             *
             * <code>string thumbnailUrl = 2;</code>
             */
            public ByteString
            getThumbnailUrlBytes() {
                Object ref = thumbnailUrl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    thumbnailUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * 缩略图链接
             * </pre>
             *
             * <code>string thumbnailUrl = 2;</code>
             */
            public ResourceBuilder setThumbnailUrl(
                    String value) {
                Objects.requireNonNull(value);

                thumbnailUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 缩略图链接
             * </pre>
             *
             * <code>string thumbnailUrl = 2;</code>
             */
            public ResourceBuilder clearThumbnailUrl() {

                thumbnailUrl_ = getDefaultInstance().getThumbnailUrl();
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 缩略图链接
             * </pre>
             *
             * <code>string thumbnailUrl = 2;</code>
             */
            public ResourceBuilder setThumbnailUrlBytes(
                    ByteString value) {
                Objects.requireNonNull(value);
                checkByteStringIsUtf8(value);

                thumbnailUrl_ = value;
                onChanged();
                return this;
            }

            @Override
            public final ResourceBuilder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final ResourceBuilder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        public static final int URL_FIELD_NUMBER = 1;
        /**
         * volatile so the cached conversion made by a getter is visible to other threads.
         */
        private volatile Object url_;

        /**
         * <pre>
         * 资源链接
         * </pre>
         *
         * <code>string url = 1;</code>
         */
        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                url_ = s;
                return s;
            }
        }

        /**
         * <pre>
         * 资源链接
         * </pre>
         *
         * <code>string url = 1;</code>
         */
        public ByteString
        getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                url_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int THUMBNAILURL_FIELD_NUMBER = 2;
        private volatile Object thumbnailUrl_;

        /**
         * <pre>
         * 缩略图链接
         * </pre>
         *
         * <code>string thumbnailUrl = 2;</code>
         */
        public String getThumbnailUrl() {
            Object ref = thumbnailUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                thumbnailUrl_ = s;
                return s;
            }
        }

        /**
         * <pre>
         * 缩略图链接
         * </pre>
         *
         * <code>string thumbnailUrl = 2;</code>
         */
        public ByteString
        getThumbnailUrlBytes() {
            Object ref = thumbnailUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                thumbnailUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Example: a url of 10 ASCII bytes with an empty thumbnailUrl writes 1 + 1 + 10 = 12
            // bytes, plus any unknown fields.
            if (!getUrlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, url_);
            }
            if (!getThumbnailUrlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, thumbnailUrl_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 until first computed, then reused.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!getUrlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, url_);
            }
            if (!getThumbnailUrlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, thumbnailUrl_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Resource)) {
                return super.equals(obj);
            }
            Resource other = (Resource) obj;

            // Compares the decoded strings, so a field held as a String equals the same text held
            // as a ByteString.
            if (!getUrl()
                    .equals(other.getUrl())) {
                return false;
            }
            if (!getThumbnailUrl()
                    .equals(other.getThumbnailUrl())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Both strings are mixed in even when empty, followed by the unknown fields.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + URL_FIELD_NUMBER;
            hash = (53 * hash) + getUrl().hashCode();
            hash = (37 * hash) + THUMBNAILURL_FIELD_NUMBER;
            hash = (53 * hash) + getThumbnailUrl().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Each parseFrom form feeds this type's PARSER; the non-partial forms also run the
         * initialization check.
         */
        public static Resource parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Resource parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Resource parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Resource parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Resource parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Resource parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Resource parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static Resource parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Resource parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static Resource parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Resource parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static Resource parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public ResourceBuilder newBuilderForType() {
            return newBuilder();
        }

        public static ResourceBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ResourceBuilder newBuilder(Resource prototype) {
            // Copies prototype's non-empty strings into a fresh builder.
            return DEFAULT_INSTANCE.toBuilder().mergeResource(prototype);
        }

        @Override
        public ResourceBuilder toBuilder() {
            // The default instance needs no merge; any other instance is merged into a fresh
            // builder.
            return this == DEFAULT_INSTANCE
                    ? new ResourceBuilder() : new ResourceBuilder().mergeResource(this);
        }

        @Override
        public ResourceBuilder newBuilderForType(
                BuilderParent parent) {
            ResourceBuilder builder = new ResourceBuilder(parent);
            return builder;
        }

        public static Resource getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Resource> parser() {
            return PARSER;
        }

        @Override
        public Parser<Resource> getParserForType() {
            return PARSER;
        }

        /**
         * Shared empty Resource; ZenvoNorList's getResource returns it when no resource is
         * present.
         */
        private static final Resource DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Resource();
        }

        @Override
        public Resource getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parser used by parseFrom, by the builder's mergeFrom and by ZenvoNorList's parsing
         * constructor for tag 90.
         */
        private static final Parser<Resource> PARSER = new AbstractParser<Resource>() {
            @Override
            public Resource parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Resource(input, extensionRegistry);
            }
        };
    }

    static {
        // Serialised schema for all three types, split across concatenated literals; it is parsed
        // as bytes, not read as text.
        String[] descriptorData = {"\n\025ZenvoNor.proto\"Y\n\026GetLocationPi"
                + "ctureList\022\014\n\004zoom\030\001 \001(\005\0221\n\023locationPic"
                + "tureList\030\002 \003(\0132\024.ZenvoNorList\"\206\003\n"
                + "\023ZenvoNorList\022\n\n\002id\030\001 \001(\005\022\r\n\005phon"
                + "e\030\002 \001(\t\022\021\n\tlongitude\030\003 \001(\001\022\020\n\010latitude\030\004"
                + " \001(\001\022\020\n\010altitude\030\005 \001(\001\022\032\n\022horizontalAccu"
                + "racy\030\006 \001(\001\022\030\n\020verticalAccuracy\030\007 \001(\001\022\r\n\005"
                + "speed\030\010 \001(\001\022\016\n\006course\030\t \001(\001\022\017\n\007heading\030"
                + "\n \001(\001\022\033\n\010resource\030\013 \001(\0132\t.Resource\022\020\n\010pr"
                + "ovince\030\014 \001(\t\022\014\n\004city\030\r \001(\t\022\014\n\004desc\030\016 \001(\t"
                + "\022\r\n\005state\030\017 \001(\005\022\020\n\010parentId\030\020 \001(\005\022\024\n\014asso"
                + "ciatedId\030\021 \001(\t\022\022\n\ncreateTime\030\022 \001(\003\022\020\n\010ta"
                + "keTime\030\023 \001(\003\022\017\n\007address\030\024 \001(\t\"-\n\010Resourc"
                + "e\022\013\n\003url\030\001 \001(\t\022\024\n\014thumbnailUrl\030\002 \001(\tB.\n\023c"
                + "om.rszh.task.protoB\027ZenvoNorListB"
                + "eanb\006proto3"};
        // Builds the file descriptor from those bytes with an empty dependency array. It must run
        // before the lookups below, because getDescriptor() returns the field assigned here.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData,
                new Descriptors.FileDescriptor[]{
                });
        // Index 0 must be the message that GetZenvoNorList.getDescriptor() claims to
        // describe. Reordering the schema shifts every index here.
        internal_static_GetZenvoNorList_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Each name is paired in order with one field of the descriptor and used to find accessor
        // methods by reflection, such as getZoom and setZoom; the lookup is deferred until
        // ensureFieldAccessorsInitialized is first called.
        internal_static_GetZenvoNorList_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_GetZenvoNorList_descriptor,
                new String[]{"Zoom", "ZenvoNorList",});
        // The second message type; its accessor array lists all twenty field names in field-number
        // order.
        internal_static_ZenvoNorList_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_ZenvoNorList_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_ZenvoNorList_descriptor,
                new String[]{"Id", "Phone", "Longitude", "Latitude", "Altitude", "HorizontalAccuracy", "VerticalAccuracy", "Speed", "Course", "Heading", "Resource", "Province", "City", "Desc", "State", "ParentId", "AssociatedId", "CreateTime", "TakeTime", "Address",});
        // The third message type, with two accessor names.
        internal_static_Resource_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_Resource_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_Resource_descriptor,
                new String[]{"Url", "ThumbnailUrl",});
    }

    /**
     * Calling any of these static accessors initializes the class first, so callers get the values
     * assigned in the static block.
     */
    public static Descriptors.Descriptor getGetZenvoNorListDescriptor() {
        return internal_static_GetZenvoNorList_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getGetZenvoNorListFieldAccessorTable() {
        return internal_static_GetZenvoNorList_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getZenvoNorListDescriptor() {
        return internal_static_ZenvoNorList_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getZenvoNorListFieldAccessorTable() {
        return internal_static_ZenvoNorList_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getResourceDescriptor() {
        return internal_static_Resource_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getResourceFieldAccessorTable() {
        return internal_static_Resource_fieldAccessorTable;
    }

    /**
     * The file-level descriptor, built from the serialised schema in the static initializer.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The cast selects the ExtensionRegistryLite overload; without it the call would resolve
        // to this same method and recurse.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * No extensions are declared, so there is nothing to register.
     */
    public static void
    registerAllExtensions(ExtensionRegistryLite registry) {
    }

}

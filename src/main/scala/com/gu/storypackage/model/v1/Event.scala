/*
 * Encodes and decodes a Thrift struct of an event type, three required strings and a list of
 * Article values, and gives it a read-only Scala model. Reading enters through decode. A
 * LazyTProtocol gets a decoder that only records where each string sits in the byte buffer. Any
 * other protocol gets a decoder that builds plain values at once. Both paths keep unknown field
 * ids as raw blobs so that write can emit them again. The trait supplies writing, equality and
 * product access, and the field-level helpers that setField, unsetField and getFieldBlob use all
 * live on the companion object.
 */
package com.gu.storypackage.model.v1

import com.twitter.scrooge.LazyTProtocol

/**
 * Codec for the struct. Its field descriptors and read and write helpers are shared by both
 * decoders, by the Immutable and LazyImmutable implementations, and by the methods of the Event
 * trait.
 */
object Event extends com.twitter.scrooge.ThriftStructCodec3[Event] with Serializable {
  /**
   * A single empty map reused by every decoded instance that carried no unknown fields, so no
   * builder is created in the common case.
   */
  private val NoPassthroughFields = scala.collection.immutable.Map.empty[Short, com.twitter.scrooge.TFieldBlob]
  val Struct = new org.apache.thrift.protocol.TStruct("Event")
  /**
   * Declared with the ENUM type and used for metadata and by getFieldBlob. On the wire the value
   * is written under the I32 descriptor on the next line, and both decoders accept either type
   * tag.
   */
  val EventTypeField = new org.apache.thrift.protocol.TField("eventType", org.apache.thrift.protocol.TType.ENUM, 1)
  val EventTypeFieldI32 = new org.apache.thrift.protocol.TField("eventType", org.apache.thrift.protocol.TType.I32, 1)
  /**
   * Type manifests paired with each descriptor, so that fieldInfos can describe each field's Scala
   * type.
   */
  val EventTypeFieldManifest = implicitly[Manifest[EventType]]
  val PackageIdField = new org.apache.thrift.protocol.TField("packageId", org.apache.thrift.protocol.TType.STRING, 2)

  val PackageIdFieldManifest = implicitly[Manifest[String]]

  val PackageNameField = new org.apache.thrift.protocol.TField("packageName", org.apache.thrift.protocol.TType.STRING, 3)

  val PackageNameFieldManifest = implicitly[Manifest[String]]

  val LastModifiedField = new org.apache.thrift.protocol.TField("lastModified", org.apache.thrift.protocol.TType.STRING, 4)

  val LastModifiedFieldManifest = implicitly[Manifest[String]]

  /**
   * The list descriptor. Elements are written with a STRUCT element type by writeArticlesValue.
   */
  val ArticlesField = new org.apache.thrift.protocol.TField("articles", org.apache.thrift.protocol.TType.LIST, 5)

  val ArticlesFieldManifest = implicitly[Manifest[Seq[Article]]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List[com.twitter.scrooge.ThriftStructFieldInfo](
    new com.twitter.scrooge.ThriftStructFieldInfo(
      EventTypeField,
      false,
      true,
      EventTypeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      scala.collection.immutable.Map[String, String](),
      scala.collection.immutable.Map[String, String]()
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      PackageIdField,
      false,
      true,
      PackageIdFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      scala.collection.immutable.Map[String, String](),
      scala.collection.immutable.Map[String, String]()
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      PackageNameField,
      false,
      true,
      PackageNameFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      scala.collection.immutable.Map[String, String](),
      scala.collection.immutable.Map[String, String]()
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      LastModifiedField,
      false,
      true,
      LastModifiedFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      scala.collection.immutable.Map[String, String](),
      scala.collection.immutable.Map[String, String]()
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      ArticlesField,
      false,
      true,
      ArticlesFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(implicitly[Manifest[Article]]),
      scala.collection.immutable.Map[String, String](),
      scala.collection.immutable.Map[String, String]()
    )
  )

  /**
   * No annotations are attached to this struct, so the map is always empty.
   */
  lazy val structAnnotations: scala.collection.immutable.Map[String, String] =
    scala.collection.immutable.Map[String, String]()

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: Event) {
    // Called at the start of write, so serialising an instance with any null field fails before a
    // single byte is written. The articles check matters only when articles is set to null
    // explicitly, because every default for it is an empty sequence.
    if (_item.eventType == null) throw new org.apache.thrift.protocol.TProtocolException("Required field eventType cannot be null")
    if (_item.packageId == null) throw new org.apache.thrift.protocol.TProtocolException("Required field packageId cannot be null")
    if (_item.packageName == null) throw new org.apache.thrift.protocol.TProtocolException("Required field packageName cannot be null")
    if (_item.lastModified == null) throw new org.apache.thrift.protocol.TProtocolException("Required field lastModified cannot be null")
    if (_item.articles == null) throw new org.apache.thrift.protocol.TProtocolException("Required field articles cannot be null")
  }

  /**
   * Rebuilds the struct with an empty passthrough map and also strips unknown fields from each
   * Article, so nested unknown data is dropped as well. For example, an event that carries unknown
   * field 9 and two articles, one of which carries unknown field 7, comes back with neither.
   */
  def withoutPassthroughFields(original: Event): Event =
    new Immutable(
      eventType = original.eventType,
      packageId = original.packageId,
      packageName = original.packageName,
      lastModified = original.lastModified,
      articles = {
        val field = original.articles
        // The inner name shadows the outer `field`. The map is applied to each element of the
        // articles sequence.
        field.map(field => Article.withoutPassthroughFields(field))
      }
    )

  /**
   * Encoding is only the instance's own write, so a lazily decoded instance may copy its original
   * bytes instead of re-serialising them.
   */
  override def encode(_item: Event, _oproto: org.apache.thrift.protocol.TProtocol) { _item.write(_oproto) }

  /**
   * Variant of eagerDecode for LazyTProtocol. The three string fields are skipped and only their
   * buffer offsets are kept, while eventType and articles are decoded fully. The result keeps the
   * buffer and the byte range of the whole struct.
   */
  private[this] def lazyDecode(_iprot: LazyTProtocol): Event = {

    var eventType: EventType = null
    var _got_eventType = false
    // -1 marks an offset never seen. The required-field checks after the loop reject that case, so
    // a successful decode always hands real offsets to LazyImmutable.
    var packageIdOffset: Int = -1
    var _got_packageId = false
    var packageNameOffset: Int = -1
    var _got_packageName = false
    var lastModifiedOffset: Int = -1
    var _got_lastModified = false
    // Defaults to empty and is replaced when field 5 arrives. If an id appears twice, the later
    // value wins for every field.
    var articles: Seq[Article] = Seq[Article]()
    var _got_articles = false
    // Stays null until the first unknown field id, so most decodes never allocate a builder.
    var _passthroughFields: scala.collection.mutable.Builder[(Short, com.twitter.scrooge.TFieldBlob), Map[Short, com.twitter.scrooge.TFieldBlob]] = null
    var _done = false
    // Captured before readStructBegin so that the span from this offset to the offset after
    // readStructEnd covers the whole encoded struct. LazyImmutable.write copies exactly that span.
    val _start_offset = _iprot.offset

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // eventType
            _field.`type` match {
              // Both I32 and ENUM tags are read the same way, as a 32-bit integer, which keeps
              // data written under either descriptor readable.
              case org.apache.thrift.protocol.TType.I32 =>
                eventType = readEventTypeValue(_iprot)
                _got_eventType = true
              case org.apache.thrift.protocol.TType.ENUM =>
                eventType = readEventTypeValue(_iprot)
                _got_eventType = true
              case _actualType =>
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'eventType' (expected=%s, actual=%s).".format(
                    ttypeToString(org.apache.thrift.protocol.TType.ENUM),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case 2 => { // packageId
            _field.`type` match {
              case org.apache.thrift.protocol.TType.STRING =>
                // Records where the string starts and moves the protocol past it without building
                // a String. LazyImmutable later decodes from this offset.
                packageIdOffset = _iprot.offsetSkipString
                _got_packageId = true
              case _actualType =>
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'packageId' (expected=%s, actual=%s).".format(
                    ttypeToString(org.apache.thrift.protocol.TType.STRING),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case 3 => { // packageName
            _field.`type` match {
              case org.apache.thrift.protocol.TType.STRING =>
                packageNameOffset = _iprot.offsetSkipString
                _got_packageName = true
              case _actualType =>
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'packageName' (expected=%s, actual=%s).".format(
                    ttypeToString(org.apache.thrift.protocol.TType.STRING),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case 4 => { // lastModified
            _field.`type` match {
              case org.apache.thrift.protocol.TType.STRING =>
                lastModifiedOffset = _iprot.offsetSkipString
                _got_lastModified = true
              case _actualType =>
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'lastModified' (expected=%s, actual=%s).".format(
                    ttypeToString(org.apache.thrift.protocol.TType.STRING),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case 5 => { // articles
            _field.`type` match {
              case org.apache.thrift.protocol.TType.LIST =>
                articles = readArticlesValue(_iprot)
                _got_articles = true
              case _actualType =>
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'articles' (expected=%s, actual=%s).".format(
                    ttypeToString(org.apache.thrift.protocol.TType.LIST),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          // Ids other than 1 to 5 are read as opaque blobs keyed by id. A repeated unknown id
          // keeps the last blob, because the builder produces an immutable Map.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = scala.collection.immutable.Map.newBuilder[Short, com.twitter.scrooge.TFieldBlob]
            _passthroughFields += (_field.id -> com.twitter.scrooge.TFieldBlob.read(_field, _iprot))
          }
        }
        // Ends each field before the next readFieldBegin. The STOP marker exits the loop without
        // it.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Presence is checked only after the whole struct is read. A type mismatch throws earlier,
    // while a missing field throws here.
    if (!_got_eventType)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'eventType' was not found in serialized data for struct Event")
    if (!_got_packageId)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'packageId' was not found in serialized data for struct Event")
    if (!_got_packageName)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'packageName' was not found in serialized data for struct Event")
    if (!_got_lastModified)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'lastModified' was not found in serialized data for struct Event")
    if (!_got_articles)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'articles' was not found in serialized data for struct Event")
    // Receives the protocol and buffer for later string decoding, along with the struct's start
    // and end offsets, so the original bytes can be written back verbatim.
    new LazyImmutable(
      _iprot,
      _iprot.buffer,
      _start_offset,
      _iprot.offset,
      eventType,
      packageIdOffset,
      packageNameOffset,
      lastModifiedOffset,
      articles,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Picks the decoder from the runtime type of the protocol. Only LazyTProtocol yields the
   * offset-backed LazyImmutable, and every other protocol yields Immutable.
   */
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): Event =
    _iprot match {
      case i: LazyTProtocol => lazyDecode(i)
      case i => eagerDecode(i)
    }

  /**
   * Same loop, type checks and required-field checks as lazyDecode, except that strings are read
   * into values immediately and the result holds no reference to the input buffer.
   */
  private[this] def eagerDecode(_iprot: org.apache.thrift.protocol.TProtocol): Event = {
    var eventType: EventType = null
    var _got_eventType = false
    var packageId: String = null
    var _got_packageId = false
    var packageName: String = null
    var _got_packageName = false
    var lastModified: String = null
    var _got_lastModified = false
    var articles: Seq[Article] = Seq[Article]()
    var _got_articles = false
    var _passthroughFields: scala.collection.mutable.Builder[(Short, com.twitter.scrooge.TFieldBlob), Map[Short, com.twitter.scrooge.TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // eventType
            _field.`type` match {
              case org.apache.thrift.protocol.TType.I32 =>
                eventType = readEventTypeValue(_iprot)
                _got_eventType = true
              case org.apache.thrift.protocol.TType.ENUM =>
                eventType = readEventTypeValue(_iprot)
                _got_eventType = true
              case _actualType =>
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'eventType' (expected=%s, actual=%s).".format(
                    ttypeToString(org.apache.thrift.protocol.TType.ENUM),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case 2 => { // packageId
            _field.`type` match {
              case org.apache.thrift.protocol.TType.STRING =>
                packageId = readPackageIdValue(_iprot)
                _got_packageId = true
              case _actualType =>
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'packageId' (expected=%s, actual=%s).".format(
                    ttypeToString(org.apache.thrift.protocol.TType.STRING),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case 3 => { // packageName
            _field.`type` match {
              case org.apache.thrift.protocol.TType.STRING =>
                packageName = readPackageNameValue(_iprot)
                _got_packageName = true
              case _actualType =>
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'packageName' (expected=%s, actual=%s).".format(
                    ttypeToString(org.apache.thrift.protocol.TType.STRING),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case 4 => { // lastModified
            _field.`type` match {
              case org.apache.thrift.protocol.TType.STRING =>
                lastModified = readLastModifiedValue(_iprot)
                _got_lastModified = true
              case _actualType =>
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'lastModified' (expected=%s, actual=%s).".format(
                    ttypeToString(org.apache.thrift.protocol.TType.STRING),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case 5 => { // articles
            _field.`type` match {
              case org.apache.thrift.protocol.TType.LIST =>
                articles = readArticlesValue(_iprot)
                _got_articles = true
              case _actualType =>
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'articles' (expected=%s, actual=%s).".format(
                    ttypeToString(org.apache.thrift.protocol.TType.LIST),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = scala.collection.immutable.Map.newBuilder[Short, com.twitter.scrooge.TFieldBlob]
            _passthroughFields += (_field.id -> com.twitter.scrooge.TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    if (!_got_eventType)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'eventType' was not found in serialized data for struct Event")
    if (!_got_packageId)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'packageId' was not found in serialized data for struct Event")
    if (!_got_packageName)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'packageName' was not found in serialized data for struct Event")
    if (!_got_lastModified)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'lastModified' was not found in serialized data for struct Event")
    if (!_got_articles)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'articles' was not found in serialized data for struct Event")
    // Unlike the lazy path, nothing here depends on the protocol or buffer once this method
    // returns.
    new Immutable(
      eventType,
      packageId,
      packageName,
      lastModified,
      articles,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Builds an Immutable with no passthrough fields. Omitting articles gives an empty list, and
   * nothing here rejects null, which surfaces only when validate runs inside write.
   */
  def apply(
    eventType: EventType,
    packageId: String,
    packageName: String,
    lastModified: String,
    articles: Seq[Article] = Seq[Article]()
  ): Event =
    new Immutable(
      eventType,
      packageId,
      packageName,
      lastModified,
      articles
    )

  /**
   * Always matches, because Event is itself a Product5, so a pattern `Event(t, id, name, modified,
   * articles)` destructures any instance through _1 to _5.
   */
  def unapply(_item: Event): _root_.scala.Option[scala.Product5[EventType, String, String, String, Seq[Article]]] = _root_.scala.Some(_item)

  /**
   * The integer read from the wire is resolved through EventType.getOrUnknown rather than being
   * rejected here.
   */
  @inline private def readEventTypeValue(_iprot: org.apache.thrift.protocol.TProtocol): EventType = {
    EventType.getOrUnknown(_iprot.readI32())
  }

  @inline private def writeEventTypeField(eventType_item: EventType, _oprot: org.apache.thrift.protocol.TProtocol) {
    // Writes under the I32 descriptor rather than the ENUM one, so the type tag on the wire is a
    // plain 32-bit integer.
    _oprot.writeFieldBegin(EventTypeFieldI32)
    writeEventTypeValue(eventType_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeEventTypeValue(eventType_item: EventType, _oprot: org.apache.thrift.protocol.TProtocol) {
    // Only the enum's numeric value is serialised.
    _oprot.writeI32(eventType_item.value)
  }

  @inline private def readPackageIdValue(_iprot: org.apache.thrift.protocol.TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writePackageIdField(packageId_item: String, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeFieldBegin(PackageIdField)
    writePackageIdValue(packageId_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writePackageIdValue(packageId_item: String, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeString(packageId_item)
  }

  @inline private def readPackageNameValue(_iprot: org.apache.thrift.protocol.TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writePackageNameField(packageName_item: String, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeFieldBegin(PackageNameField)
    writePackageNameValue(packageName_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writePackageNameValue(packageName_item: String, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeString(packageName_item)
  }

  @inline private def readLastModifiedValue(_iprot: org.apache.thrift.protocol.TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeLastModifiedField(lastModified_item: String, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeFieldBegin(LastModifiedField)
    writeLastModifiedValue(lastModified_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeLastModifiedValue(lastModified_item: String, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeString(lastModified_item)
  }

  /**
   * Reads the list header, then decodes exactly the declared number of elements with
   * Article.decode, so the element type byte is not checked. An empty list returns Nil without
   * allocating. A size of 3 preallocates a buffer of 3 and performs three Article.decode calls.
   */
  @inline private def readArticlesValue(_iprot: org.apache.thrift.protocol.TProtocol): Seq[Article] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      // Preallocates to the declared size so the buffer does not grow while elements are appended.
      val _rv = new scala.collection.mutable.ArrayBuffer[Article](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          Article.decode(_iprot)
        }
        _i += 1
      }
      // Closes the list before returning, in both the empty and the non-empty branch.
      _iprot.readListEnd()
      _rv
    }
  }

  @inline private def writeArticlesField(articles_item: Seq[Article], _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeFieldBegin(ArticlesField)
    writeArticlesValue(articles_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeArticlesValue(articles_item: Seq[Article], _oprot: org.apache.thrift.protocol.TProtocol) {
    // The header states STRUCT elements and the sequence size, so size is evaluated here before
    // any element is written.
    _oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, articles_item.size))
    articles_item match {
      // Indexed sequences are walked by position, while other sequences such as a List use
      // foreach, which avoids linear-time apply calls on linked lists.
      case _: IndexedSeq[_] =>
        var _i = 0
        val _size = articles_item.size
        while (_i < _size) {
          val articles_item_element = articles_item(_i)
          articles_item_element.write(_oprot)
          _i += 1
        }
      case _ =>
        articles_item.foreach { articles_item_element =>
          articles_item_element.write(_oprot)
        }
    }
    _oprot.writeListEnd()
  }

  /**
   * A codec object for the Immutable class whose decode and metadata are simply those of Event.
   * Decoding through it may therefore still return a LazyImmutable.
   */
  object Immutable extends com.twitter.scrooge.ThriftStructCodec3[Event] with Serializable {
    override def encode(_item: Event, _oproto: org.apache.thrift.protocol.TProtocol) { _item.write(_oproto) }

    override def decode(_iprot: org.apache.thrift.protocol.TProtocol): Event = Event.decode(_iprot)

    override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[Event] = Event.metaData
  }

  /**
   * The default read-only implementation of Event.  You typically should not need to
   * directly reference this class; instead, use the Event.apply method to construct
   * new instances.
   */
  class Immutable(
    val eventType: EventType,
    val packageId: String,
    val packageName: String,
    val lastModified: String,
    val articles: Seq[Article],
    override val _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob])
    extends Event {
    /**
     * Convenience constructor for callers with no unknown fields. It supplies an empty passthrough
     * map, and articles defaults to empty.
     */
    def this(
      eventType: EventType,
      packageId: String,
      packageName: String,
      lastModified: String,
      articles: Seq[Article] = Seq[Article]()
    ) = this(
      eventType,
      packageId,
      packageName,
      lastModified,
      articles,
      Map.empty
    )
  }

  /**
   * This is another Immutable, this however keeps strings as lazy values that are lazily decoded from the backing
   * array byte on read.
   */
  private[this] class LazyImmutable(
    _proto: LazyTProtocol,
    _buf: Array[Byte],
    _start_offset: Int,
    _end_offset: Int,
    val eventType: EventType,
    packageIdOffset: Int,
    packageNameOffset: Int,
    lastModifiedOffset: Int,
    val articles: Seq[Article],
    override val _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob])
    extends Event {
    /**
     * When the target protocol is also a LazyTProtocol, the original bytes from start to end
     * offset are copied unchanged, skipping validate and re-encoding. Any other protocol falls
     * back to the field-by-field write of the Event trait.
     */
    override def write(_oprot: org.apache.thrift.protocol.TProtocol) {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded from the buffer on first access and then cached. The -1 branch gives null, although
     * lazyDecode only builds this class after every offset has been set.
     */
    lazy val packageId: String = if (packageIdOffset == -1) null else {
      _proto.decodeString(_buf, packageIdOffset)
    }
    lazy val packageName: String = if (packageNameOffset == -1) null else {
      _proto.decodeString(_buf, packageNameOffset)
    }
    lazy val lastModified: String = if (lastModifiedOffset == -1) null else {
      _proto.decodeString(_buf, lastModifiedOffset)
    }
    /**
     * Cached on first use. Computing it reads every field, which forces all three lazy strings to
     * decode.
     */
    override lazy val hashCode: Int = scala.runtime.ScalaRunTime._hashCode(this)
  }

  /**
   * This Proxy trait allows you to extend the Event trait with additional state or
   * behavior and implement the read-only methods from Event using an underlying
   * instance.
   */
  trait Proxy extends Event {
    /**
     * The one member an implementation must provide. Every field accessor and the passthrough map
     * forward to it.
     */
    protected def _underlying_Event: Event
    override def eventType: EventType = _underlying_Event.eventType
    override def packageId: String = _underlying_Event.packageId
    override def packageName: String = _underlying_Event.packageName
    override def lastModified: String = _underlying_Event.lastModified
    override def articles: Seq[Article] = _underlying_Event.articles
    override def _passthroughFields = _underlying_Event._passthroughFields
  }
}

/**
 * Read-only view of the struct. Writing, field-blob access, copying, equality and product access
 * are all built on the five abstract accessors and _passthroughFields.
 */
trait Event
  extends com.twitter.scrooge.ThriftStruct
  with scala.Product5[EventType, String, String, String, Seq[Article]]
  with java.io.Serializable
{
  import Event._

  def eventType: EventType
  def packageId: String
  def packageName: String
  def lastModified: String
  def articles: Seq[Article]

  /**
   * Implementations built from decoded data override this with the unknown fields they read, so
   * write can emit them again.
   */
  def _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] = scala.collection.immutable.Map.empty

  /**
   * Product5 accessors in field-id order. unapply and ScalaRunTime equality, hashing and toString
   * rely on them.
   */
  def _1: EventType = eventType
  def _2: String = packageId
  def _3: String = packageName
  def _4: String = lastModified
  def _5: Seq[Article] = articles

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and not null, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[com.twitter.scrooge.TFieldBlob] = {
    // Both are lazy, so no buffer is allocated when the id is found in the passthrough map or
    // names no set field.
    lazy val _buff = new org.apache.thrift.transport.TMemoryBuffer(32)
    lazy val _oprot = new org.apache.thrift.protocol.TCompactProtocol(_buff)
    // A passthrough blob takes precedence. Otherwise a known, non-null field is encoded with
    // TCompactProtocol as a bare value, without a field header, and paired with its descriptor.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[org.apache.thrift.protocol.TField] =
        _fieldId match {
          case 1 =>
            // A null field yields None, the same result as an unknown id.
            if (eventType ne null) {
              writeEventTypeValue(eventType, _oprot)
              _root_.scala.Some(Event.EventTypeField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (packageId ne null) {
              writePackageIdValue(packageId, _oprot)
              _root_.scala.Some(Event.PackageIdField)
            } else {
              _root_.scala.None
            }
          case 3 =>
            if (packageName ne null) {
              writePackageNameValue(packageName, _oprot)
              _root_.scala.Some(Event.PackageNameField)
            } else {
              _root_.scala.None
            }
          case 4 =>
            if (lastModified ne null) {
              writeLastModifiedValue(lastModified, _oprot)
              _root_.scala.Some(Event.LastModifiedField)
            } else {
              _root_.scala.None
            }
          case 5 =>
            if (articles ne null) {
              writeArticlesValue(articles, _oprot)
              _root_.scala.Some(Event.ArticlesField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
        }
      _fieldOpt match {
        case _root_.scala.Some(_field) =>
          // Copies only the written bytes, because the backing array of the memory buffer may be
          // larger than what was written.
          val _data = java.util.Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          _root_.scala.Some(com.twitter.scrooge.TFieldBlob(_field, _data))
        case _root_.scala.None =>
          _root_.scala.None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, com.twitter.scrooge.TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: com.twitter.scrooge.TFieldBlob): Event = {
    // Starts from this instance's current values, replaces at most one of them, and returns a new
    // Immutable, leaving the receiver unchanged. The result is always an Immutable, even when the
    // receiver was lazy.
    var eventType: EventType = this.eventType
    var packageId: String = this.packageId
    var packageName: String = this.packageName
    var lastModified: String = this.lastModified
    var articles: Seq[Article] = this.articles
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        // _blob.read provides a protocol positioned on the blob's bytes, so the same value readers
        // used by the decoders apply here.
        eventType = readEventTypeValue(_blob.read)
      case 2 =>
        packageId = readPackageIdValue(_blob.read)
      case 3 =>
        packageName = readPackageNameValue(_blob.read)
      case 4 =>
        lastModified = readLastModifiedValue(_blob.read)
      case 5 =>
        articles = readArticlesValue(_blob.read)
      // An unknown id is added to or replaces the entry in the copied passthrough map. The
      // original instance's map is immutable and is not altered.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      eventType,
      packageId,
      packageName,
      lastModified,
      articles,
      _passthroughFields
    )
  }

  /**
   * If the field is known, it is reverted to its default value; the field id is also
   * removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): Event = {
    // Builds a new Immutable with one field reset. The four required non-list fields become null,
    // so write on the result will throw from validate, while articles returns to an empty
    // sequence.
    var eventType: EventType = this.eventType
    var packageId: String = this.packageId
    var packageName: String = this.packageName
    var lastModified: String = this.lastModified
    var articles: Seq[Article] = this.articles

    _fieldId match {
      case 1 =>
        eventType = null
      case 2 =>
        packageId = null
      case 3 =>
        packageName = null
      case 4 =>
        lastModified = null
      case 5 =>
        articles = Seq[Article]()
      case _ =>
    }
    new Immutable(
      eventType,
      packageId,
      packageName,
      lastModified,
      articles,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Each helper passes the field's id to unsetField.
   */
  def unsetEventType: Event = unsetField(1)

  def unsetPackageId: Event = unsetField(2)

  def unsetPackageName: Event = unsetField(3)

  def unsetLastModified: Event = unsetField(4)

  def unsetArticles: Event = unsetField(5)


  /**
   * Validates first, then writes the known fields in id order, followed by any passthrough blobs
   * and the stop marker. A decode followed by a write therefore keeps unknown fields, although
   * they move after the known ones.
   */
  override def write(_oprot: org.apache.thrift.protocol.TProtocol) {
    validate(this)
    _oprot.writeStructBegin(Struct)
    // These null guards matter only for subclasses that override validate, since validate already
    // rejects any null field.
    if (eventType ne null) writeEventTypeField(eventType, _oprot)
    if (packageId ne null) writePackageIdField(packageId, _oprot)
    if (packageName ne null) writePackageNameField(packageName, _oprot)
    if (lastModified ne null) writeLastModifiedField(lastModified, _oprot)
    if (articles ne null) writeArticlesField(articles, _oprot)
    if (_passthroughFields.nonEmpty) {
      _passthroughFields.values.foreach { _.write(_oprot) }
    }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Any field left unspecified keeps the current value, including the passthrough map. The result
   * is always a fresh Immutable, so copying a lazy instance forces its strings to decode.
   */
  def copy(
    eventType: EventType = this.eventType,
    packageId: String = this.packageId,
    packageName: String = this.packageName,
    lastModified: String = this.lastModified,
    articles: Seq[Article] = this.articles,
    _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] = this._passthroughFields
  ): Event =
    new Immutable(
      eventType,
      packageId,
      packageName,
      lastModified,
      articles,
      _passthroughFields
    )

  /**
   * Any Event implementation can be equal to any other, so Immutable, LazyImmutable and Proxy
   * instances compare by content.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[Event]

  /**
   * Compares the five product elements and then the passthrough maps. hashCode covers only the
   * product elements, so instances that are equal still share a hash.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[Event]._passthroughFields

  override def hashCode: Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  /**
   * Formats as the product prefix followed by the five elements in order.
   */
  override def toString: String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 5

  /**
   * Indices are zero-based, so 0 is eventType and 4 is articles, and any index outside 0 to 4
   * throws IndexOutOfBoundsException.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.eventType
    case 1 => this.packageId
    case 2 => this.packageName
    case 3 => this.lastModified
    case 4 => this.articles
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  /**
   * Used by toString as the name printed before the field list.
   */
  override def productPrefix: String = "Event"
}

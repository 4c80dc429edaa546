/*
 * Article is a Thrift struct with a single required string field, id (field 1), plus any fields it
 * does not recognise. Decoding reads fields until STOP. It keeps each unrecognised field as a raw
 * TFieldBlob in _passthroughFields, and it fails if id never appeared. Writing checks that id is
 * not null, then writes id followed by the kept blobs, so unknown fields survive a decode and
 * write round trip. Equality compares id and the kept blobs, and withoutPassthroughFields gives an
 * Article that equals a plain Article(id).
 */
package com.gu.storypackage.model.v1

object Article extends com.twitter.scrooge.ThriftStructCodec3[Article] with Serializable {
  val Struct = new org.apache.thrift.protocol.TStruct("Article")
  val IdField = new org.apache.thrift.protocol.TField("id", org.apache.thrift.protocol.TType.STRING, 1)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: Article) {
    // Only null is refused here, so an empty id passes.
    if (_item.id == null) throw new org.apache.thrift.protocol.TProtocolException("Required field id cannot be null")
  }

  /**
   * The one-argument Immutable constructor gives an empty passthrough map, so the result equals
   * Article(original.id).
   */
  def withoutPassthroughFields(original: Article): Article =
    new Immutable(
      id = original.id
    )

  override def encode(_item: Article, _oproto: org.apache.thrift.protocol.TProtocol) { _item.write(_oproto) }

  /**
   * Every protocol, a LazyTProtocol included, gets a fully materialized Article.
   */
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): Article = {
    var id: String = null
    var _got_id = false
    // The builder is created on the first unknown field, so a struct without unknown fields gets
    // Map.empty.
    var _passthroughFields: scala.collection.mutable.Builder[(Short, com.twitter.scrooge.TFieldBlob), Map[Short, com.twitter.scrooge.TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      } else {
        // The field id picks the branch and the wire type is checked next, so a field 1 of the
        // wrong type throws rather than being kept as a blob.
        _field.id match {
          case 1 => { // id
            _field.`type` match {
              case org.apache.thrift.protocol.TType.STRING =>
                id = _iprot.readString()
                _got_id = true
              case _actualType =>
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'id' (expected=%s, actual=%s).".format(
                    ttypeToString(org.apache.thrift.protocol.TType.STRING),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = scala.collection.immutable.Map.newBuilder[Short, com.twitter.scrooge.TFieldBlob]
            // TFieldBlob.read consumes the field's value, which keeps the stream aligned on the
            // next header. If an id repeats, the later blob replaces the earlier one.
            _passthroughFields += (_field.id -> com.twitter.scrooge.TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // This runs after the whole struct is read. If id arrived twice, the last value is kept.
    if (!_got_id)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'id' was not found in serialized data for struct Article")
    new Immutable(
      id,
      if (_passthroughFields == null)
        Map.empty
      else
        _passthroughFields.result()
    )
  }

  def apply(
    id: String
  ): Article =
    new Immutable(
      id
    )

  /**
   * The default read-only implementation of Article.  You typically should not need to
   * directly reference this class; instead, use the Article.apply method to construct
   * new instances.
   */
  class Immutable(
    val id: String,
    override val _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob])
    extends Article {
    def this(
      id: String
    ) = this(
      id,
      Map.empty
    )
  }
}

trait Article
  extends com.twitter.scrooge.ThriftStruct
  with scala.Product1[String]
  with java.io.Serializable
{
  import Article._

  def id: String

  def _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] = scala.collection.immutable.Map.empty

  /**
   * ScalaRunTime's _equals, _hashCode and _toString see only this one element, so toString prints
   * as Article(a-1).
   */
  def _1: String = id

  override def write(_oprot: org.apache.thrift.protocol.TProtocol) {
    validate(this)
    _oprot.writeStructBegin(Struct)
    if (id ne null) {
      _oprot.writeFieldBegin(IdField)
      _oprot.writeString(id)
      _oprot.writeFieldEnd()
    }
    if (_passthroughFields.nonEmpty) {
      // Each blob writes its own field header and value after id.
      _passthroughFields.values.foreach { _.write(_oprot) }
    }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  override def canEqual(other: Any): Boolean = other.isInstanceOf[Article]

  /**
   * As in Event, unknown fields take part in equality but not in hashCode.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[Article]._passthroughFields

  /**
   * This depends only on id, through _1.
   */
  override def hashCode: Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString: String = _root_.scala.runtime.ScalaRunTime._toString(this)

  override def productPrefix: String = "Article"
}

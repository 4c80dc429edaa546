/*
 * JUnit tests for Event and the Articles inside it. They cover round trips through the binary,
 * compact and lazy binary protocols, and they hand-build wire forms to check how decoding rejects
 * bad input. bytes runs any write function into a memory buffer. input, read and lazyRead decode
 * those bytes. writeStruct, structOf and articlesOf assemble structs field by field. failure
 * captures the TProtocolException a block must throw.
 */
package com.gu.storypackage.model.v1

import com.twitter.scrooge.{TArrayByteTransport, TFieldBlob, TLazyBinaryProtocol}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.{TMemoryBuffer, TMemoryInputTransport, TTransport}
import org.junit.Assert._
import org.junit.Test

class EventTest {
  val event = Event(EventType.Update, "pkg-1", "Top stories", "2026-12-14", Seq(Article("a-1"), Article("a-2")))
  val binary: TTransport => TProtocol = new TBinaryProtocol(_)
  val compact: TTransport => TProtocol = new TCompactProtocol(_)

  def bytes(write: TProtocol => Unit, protocol: TTransport => TProtocol = binary): Array[Byte] = {
    val buffer = new TMemoryBuffer(64)
    write(protocol(buffer))
    // The buffer's backing array can be longer than what was written, so it is cut to
    // buffer.length.
    java.util.Arrays.copyOfRange(buffer.getArray, 0, buffer.length)
  }

  def input(in: Array[Byte], protocol: TTransport => TProtocol = binary): TProtocol = protocol(new TMemoryInputTransport(in))

  def read(in: Array[Byte], protocol: TTransport => TProtocol = binary): Event = Event.decode(input(in, protocol))

  def lazyRead(in: Array[Byte]): Event = Event.decode(new TLazyBinaryProtocol(TArrayByteTransport(in)))

  def failure(body: => Any): TProtocolException =
    // The AssertionError is not a TProtocolException, so it escapes the catch and fails the test
    // when body does not throw.
    try { body; throw new AssertionError("no TProtocolException") } catch { case e: TProtocolException => e }

  /** A struct written field by field, so tests can send wire forms that Event.write never makes. */
  def writeStruct(p: TProtocol, struct: TStruct, fields: Seq[(TField, TProtocol => Unit)]) {
    p.writeStructBegin(struct)
    for ((field, value) <- fields) { p.writeFieldBegin(field); value(p); p.writeFieldEnd() }
    p.writeFieldStop()
    p.writeStructEnd()
  }

  def structOf(fields: Seq[(TField, TProtocol => Unit)]): Array[Byte] = bytes(writeStruct(_, Event.Struct, fields))

  /**
   * The list header always declares one element, even when fields is empty.
   */
  def articlesOf(fields: (TField, TProtocol => Unit)*): (TField, TProtocol => Unit) = Event.ArticlesField -> { p: TProtocol =>
    p.writeListBegin(new TList(TType.STRUCT, 1))
    writeStruct(p, Article.Struct, fields)
    p.writeListEnd()
  }

  // Field 1 is sent with the ENUM wire type here; Event.write sends I32.
  val known: Seq[(TField, TProtocol => Unit)] = Seq(
    Event.EventTypeField -> (_.writeI32(1)),
    Event.PackageIdField -> (_.writeString("pkg-1")),
    Event.PackageNameField -> (_.writeString("Top stories")),
    Event.LastModifiedField -> (_.writeString("2026-12-14")),
    articlesOf(Article.IdField -> (_.writeString("a-1"))))

  /**
   * The value is compact-encoded so that reading it back through TFieldBlob.read yields "kept".
   */
  def blob(id: Short) = TFieldBlob(new TField("extra", TType.STRING, id), bytes(_.writeString("kept"), compact))

  @Test def roundTripsOverBinaryAndCompactProtocols() {
    for (protocol <- Seq(binary, compact))
      assertEquals(event, read(bytes(event.write, protocol), protocol))
  }

  @Test def decodesLazilyAndWritesItsOwnBytesBackToALazyProtocol() {
    // known sends field 1 as ENUM while Event.write sends I32. Byte equality after writing
    // therefore shows that the lazily decoded event writes back its original bytes.
    val in = structOf(known)
    val decoded = lazyRead(in)
    assertEquals(Seq("pkg-1", "Top stories", "2026-12-14"), Seq(decoded.packageId, decoded.packageName, decoded.lastModified))
    val out = new TArrayByteTransport()
    decoded.write(new TLazyBinaryProtocol(out))
    assertArrayEquals(in, out.toByteArray)
  }

  @Test def keepsUnknownFieldsOfEventsAndArticles() {
    val plain = event.copy(articles = Seq(Article("a-1")))
    // Unknown field 8 sits inside the article and unknown field 9 sits on the event.
    val extended = plain.copy(articles = Seq(new Article.Immutable("a-1", Map(blob(8).id -> blob(8))))).setField(blob(9))
    for (protocol <- Seq(binary, compact)) {
      val back = read(bytes(extended.write, protocol), protocol)
      assertEquals(Seq("kept", "kept"), Seq(back.getFieldBlob(9), back.articles.head._passthroughFields.get(8)).map(_.get.read.readString()))
      assertEquals(back, read(bytes(back.write, protocol), protocol))
      assertEquals(back, lazyRead(bytes(back.write)))
      // Removing field 9 still leaves the article's field 8, so this is unequal.
      // withoutPassthroughFields also clears the nested one.
      assertNotEquals(plain, back.unsetField(9))
      assertEquals(plain, Event.withoutPassthroughFields(back))
    }
  }

  @Test def readsAndChangesSingleFields() {
    // Ids 6 to 9 hold no values, so only the five set fields come back.
    val blobs = event.getFieldBlobs((1 to 9).map(_.toShort))
    assertEquals(Set(1, 2, 3, 4, 5), blobs.keySet.map(_.toInt))
    // Each setField replaces the matching field, so all five blobs overwrite the Delete and
    // empty-string values.
    assertEquals(event, blobs.values.foldLeft(Event(EventType.Delete, "", "", ""))(_ setField _))

    val extended = event.setField(blob(9))
    assertEquals(Some(blob(9)), extended.getFieldBlob(9))
    assertEquals(event, extended.unsetField(9))
    assertEquals(Event(null, null, null, null),
      extended.unsetEventType.unsetPackageId.unsetPackageName.unsetLastModified.unsetArticles.unsetField(9))
  }

  @Test def behavesAsAValue() {
    val renamed = event.copy(packageName = "Renamed")
    assertEquals(Event(EventType.Update, "pkg-1", "Renamed", "2026-12-14", event.articles), renamed)
    assertNotEquals(event, renamed)
    val lazily = lazyRead(bytes(event.write))
    assertEquals(event.hashCode, lazily.hashCode)
    assertEquals("Event(Update,pkg-1,Top stories,2026-12-14,List(Article(a-1), Article(a-2)))", event.toString)
    // A mismatched shape raises a MatchError and fails the test.
    lazily match {
      case Event(EventType.Update, "pkg-1", _, _, Seq(_, second)) => assertEquals(Article("a-2"), second)
    }
  }

  @Test def describesItsStructAndCodesThroughImmutable() {
    assertEquals(Seq("eventType", "packageId", "packageName", "lastModified", "articles"), Event.metaData.fieldInfos.map(_.tfield.name))
    assertArrayEquals(bytes(Event.encode(event, _)), bytes(Event.Immutable.encode(event, _)))
    assertEquals(event, Event.Immutable.decode(input(bytes(event.write))))
  }

  @Test def proxyAnswersWithItsUnderlyingEvent() {
    val extended = event.setField(blob(9))
    // The proxy forwards to extended, including its field 9, in both equality and write.
    val proxy = new Event.Proxy { protected def _underlying_Event = extended }
    assertEquals(extended, proxy)
    assertArrayEquals(bytes(extended.write), bytes(proxy.write))
  }

  @Test def writeRefusesOnlyNullRequiredFields() {
    // Empty strings are written and read back; only null fields are refused.
    assertEquals(Event(EventType.Delete, "", "", ""), read(bytes(Event(EventType.Delete, "", "", "").write)))
    for ((name, e) <- Seq("eventType" -> event.unsetEventType, "packageId" -> event.unsetPackageId,
      "packageName" -> event.unsetPackageName, "lastModified" -> event.unsetLastModified, "articles" -> event.copy(articles = null)))
      assertEquals(s"Required field $name cannot be null", failure(bytes(e.write)).getMessage)
  }

  @Test def decodingRefusesMissingAndMistypedFields() {
    for (decode <- Seq(read(_: Array[Byte]), lazyRead _)) {
      for (i <- known.indices) {
        val name = known(i)._1.name
        assertEquals(s"Required field '$name' was not found in serialized data for struct Event",
          failure(decode(structOf(known.patch(i, Nil, 1)))).getMessage)
        val wrong: TProtocol => Unit = _.writeDouble(1.0)
        // Expected types follow field order. Field 1 expects ENUM.
        assertEquals(s"Received wrong type for field '$name' (expected=${Seq("ENUM", "STRING", "STRING", "STRING", "LIST")(i)}, actual=DOUBLE).",
          failure(decode(structOf(known.updated(i, new TField(name, TType.DOUBLE, known(i)._1.id) -> wrong)))).getMessage)
      }
    }
  }

  @Test def eventTypeGoesOutAsI32AndReadsBackFromI32OrEnum() {
    for ((eventType, number) <- Seq(EventType.Update -> 1, EventType.Delete -> 2, EventType.EnumUnknownEventType(7) -> 7)) {
      val out = bytes(event.copy(eventType = eventType).write)
      val in = input(out)
      in.readStructBegin()
      // The header is read by hand to see the wire type, which is I32 for Update, Delete and
      // unknown 7 alike.
      assertEquals(TType.I32, in.readFieldBegin().`type`)
      assertEquals(number, in.readI32())
      assertEquals(eventType, read(out).eventType)
    }
    // An ENUM-typed field 1 also decodes to Update.
    assertEquals(EventType.Update, read(structOf(known)).eventType)
  }

  @Test def articleWithoutIdIsRefusedOnWriteAndDecode() {
    assertEquals("Required field id cannot be null", failure(bytes(event.copy(articles = Seq(Article(null))).write)).getMessage)
    for (decode <- Seq(read(_: Array[Byte]), lazyRead _)) {
      assertEquals("Required field 'id' was not found in serialized data for struct Article",
        failure(decode(structOf(known.init :+ articlesOf()))).getMessage)
      assertEquals("Received wrong type for field 'id' (expected=STRING, actual=I32).",
        failure(decode(structOf(known.init :+ articlesOf(new TField("id", TType.I32, 1) -> (_.writeI32(1)))))).getMessage)
    }
  }
}

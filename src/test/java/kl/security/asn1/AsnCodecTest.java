/*
 * Checks this library's ASN.1 layer against Bouncy Castle's DER. A Sequence subclass built from
 * every primitive type must encode to the same bytes BC produces, then decode back to the same
 * values. The other tests cover optional nested structures under an implicit tag, UTCTime forms
 * without seconds or with a negative offset, and object identifiers with a long final arc. The
 * last test shows that a type mapper set before decoding chooses the Java class of an attribute
 * value.
 */
package kl.security.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.util.Date;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBMPString;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTCTime;
import org.bouncycastle.asn1.DERUTF8String;
import org.junit.Test;

import kl.security.pki.pkcs7.Attributes;
import kl.security.pki.x501.Attribute;
import kl.security.pki.x501.AttributeValue;

/** Job 1: DER encoding and decoding, tags, decode listeners and type mappers. */
public class AsnCodecTest {
    /**
     * Has whole seconds (1700000000000 ms is a multiple of 1000), so it survives the second
     * precision of both time types and compares equal after decoding.
     */
    static final Date WHEN = new Date(1700000000000L);

    /**
     * Components are added in the same order as the BC vector in the test below, since DER
     * equality depends on that order.
     */
    static class Record extends Sequence {
        ObjectIdentifier oid = new ObjectIdentifier("oid");
        AsnInteger number = new AsnInteger("number");
        OctetString blob = new OctetString("blob");
        BitString bits = new BitString("bits");
        UTCTime utc = new UTCTime("utc");
        GeneralizedTime gen = new GeneralizedTime("gen");
        UTF8String utf8 = new UTF8String("utf8");
        BMPString bmp = new BMPString("bmp");
        AsnInteger tagged = new AsnInteger("tagged");
        AsnInteger implicit = new AsnInteger("implicit");

        Record() {
            // These eight keep their universal tags.
            for (AsnObject o : new AsnObject[]{oid, number, blob, bits, utc, gen, utf8, bmp})
                addComponent(o);
            // EXPLICIT wraps the complete INTEGER TLV inside a constructed [0], matching
            // DERTaggedObject(true, 0, ...).
            tagged.setTag(CONTEXT, 0, EXPLICIT, true);
            addComponent(tagged);
            // IMPLICIT replaces the INTEGER tag with [1] and keeps the content octets, matching
            // DERTaggedObject(false, 1, ...).
            implicit.setTag(CONTEXT, 1, IMPLICIT, true);
            addComponent(implicit);
        }
    }

    @Test
    public void encodesLikeBouncyCastleAndDecodesBack() throws Exception {
        Record r = new Record();
        r.oid.setValue("1.2.156.10197.1.301");
        // -129 lies outside the one-octet range of -128 to 127, so it takes two two's-complement
        // octets, FF 7F.
        r.number.setValue(BigInteger.valueOf(-129));
        // 300 content octets need the long length form 82 01 2C, because 300 is 0x12C.
        r.blob.setValue(new byte[300]);
        // 0xA5 is 10100101, so named bit 0 (the high bit) is set and bit 1 is clear. The decode
        // checks below test exactly that.
        r.bits.setValue(new byte[]{(byte) 0xA5});
        r.utc.setValue(WHEN);
        r.gen.setValue(WHEN);
        r.utf8.setValue("证书");
        r.bmp.setValue("Ω");
        r.tagged.setValue(BigInteger.valueOf(5));
        r.implicit.setValue(BigInteger.valueOf(6));

        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1ObjectIdentifier("1.2.156.10197.1.301"));
        v.add(new ASN1Integer(-129));
        v.add(new DEROctetString(new byte[300]));
        v.add(new DERBitString(new byte[]{(byte) 0xA5}));
        v.add(new DERUTCTime(WHEN));
        v.add(new DERGeneralizedTime(WHEN));
        v.add(new DERUTF8String("证书"));
        v.add(new DERBMPString("Ω"));
        v.add(new DERTaggedObject(true, 0, new ASN1Integer(5)));
        v.add(new DERTaggedObject(false, 1, new ASN1Integer(6)));
        // A byte-for-byte match with BC proves that the tags, lengths and component order all
        // agree.
        byte[] der = r.encode();
        assertArrayEquals(new DERSequence(v).getEncoded(), der);

        Record back = new Record();
        back.decode(der);
        assertEquals("1.2.156.10197.1.301", back.oid.toString());
        assertEquals(BigInteger.valueOf(-129), back.number.getValue());
        assertEquals(300, ((byte[]) back.blob.getValue()).length);
        assertTrue(back.bits.getBit(0) && !back.bits.getBit(1));
        assertEquals(WHEN, back.utc.getValue());
        assertEquals(WHEN, back.gen.getValue());
        assertEquals("证书", back.utf8.getValue());
        assertEquals("Ω", back.bmp.getValue());
        assertEquals(5, back.tagged.getIntValue());
        assertEquals(6, back.implicit.getIntValue());

        try {
            // Without its last three bytes, the outer length claims more content than the input
            // holds, so decoding has to stop with a DecodeException.
            new Record().decode(java.util.Arrays.copyOf(der, der.length - 3));
            fail("truncated input must be refused");
        } catch (DecodeException expected) {
        }
    }

    /**
     * names is optional and comes before the mandatory number.
     */
    static class Holder extends Sequence {
        Sequence names = new Sequence("names");
        AsnInteger number = new AsnInteger("number");
        Holder() {
            names.setOptional(true);
            addComponent(names);
            addComponent(number);
        }
    }

    static class Wrapper extends Sequence {
        Holder holder = new Holder();
        Wrapper() {
            // The implicit [0] replaces Holder's own SEQUENCE tag.
            holder.setTag(CONTEXT, 0, IMPLICIT, true);
            addComponent(holder);
        }
    }

    // an optional structure is written when a later component is set, even if its first structured one is empty
    @Test
    public void optionalStructureWithLaterValueIsEncoded() throws Exception {
        Wrapper w = new Wrapper();
        // names stays unset and only number gets a value. The round trip shows the holder is still
        // written and read back with number 5.
        w.holder.number.setValue(BigInteger.valueOf(5));
        Wrapper back = new Wrapper();
        back.decode(w.encode());
        assertEquals(BigInteger.valueOf(5), back.holder.number.getValue());
    }

    // times with minutes only, and with a negative offset under an hour, decode to the right instant
    @Test
    public void decodesUtcTimesWithoutSecondsOrWithSmallNegativeOffset() throws Exception {
        UTCTime minutes = new UTCTime("t");
        // YYMMDDhhmmZ with no seconds field: 2024-01-01 12:00 UTC is 1704110400 seconds after the
        // epoch.
        minutes.decode(utcTime("2401011200Z"));
        assertEquals(new Date(1704110400000L), minutes.getValue());
        UTCTime offset = new UTCTime("t");
        // An offset of -0030 puts local time 30 minutes behind UTC. Local 12:00 is therefore 12:30
        // UTC, which is 30 * 60000 ms later.
        offset.decode(utcTime("240101120000-0030"));
        assertEquals(new Date(1704110400000L + 30 * 60000), offset.getValue());
    }

    /**
     * Wraps ASCII text in a raw UTCTime TLV: tag 0x17, then one short-form length octet, so it is
     * only valid for text shorter than 128 characters.
     */
    static byte[] utcTime(String text) {
        byte[] der = new byte[text.length() + 2];
        der[0] = 0x17;
        der[1] = (byte) text.length();
        System.arraycopy(text.getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, der, 2, text.length());
        return der;
    }

    // a decoded OID with a five-octet sub-identifier reads, copies and encodes back
    @Test
    public void decodedObjectIdentifierWithLongArcCopiesAndEncodes() throws Exception {
        // The last arc is 4294967295 (2^32 - 1). It needs 32 bits, which base-128 spreads over
        // five octets, since four octets carry only 28 bits.
        byte[] der = new ASN1ObjectIdentifier("1.3.6.1.4.1.311.21.8.4294967295").getEncoded();
        ObjectIdentifier decoded = new ObjectIdentifier("oid");
        decoded.decode(der);
        ObjectIdentifier copy = new ObjectIdentifier("copy");
        // Copying from a decoded instance has to carry the long arc intact. Both the dotted string
        // and the re-encoded bytes are checked.
        copy.setValue(decoded);
        assertEquals("1.3.6.1.4.1.311.21.8.4294967295", copy.toString());
        assertArrayEquals(der, copy.encode());
    }

    // a type mapper picks the value class of an attribute once its type has been decoded
    @Test
    public void typeMapperChoosesAttributeValueClass() throws Exception {
        Attribute a = new Attribute("attr");
        // The PKCS#9 friendlyName type, the same OID the mapper below is keyed on.
        a.getType().setValue("1.2.840.113549.1.9.20");
        AttributeValue value = new AttributeValue();
        BMPString name = new BMPString();
        name.setValue("friendly");
        value.setActual(name);
        a.getValues().addComponent(value);
        Attributes set = new Attributes("attrs");
        set.addComponent(a);
        byte[] der = set.encode();

        // The mapper ties friendlyName to BMPString. It has to be set on Attributes before decode
        // so it applies once each attribute's type has been read.
        ConfigurableTypeMapper mapper = new ConfigurableTypeMapper();
        mapper.addMapping(kl.security.pki.pkcs9.Identifiers.friendlyName, BMPString.class);
        Attributes mapped = new Attributes("attrs");
        mapped.setTypeMapper(mapper);
        mapped.decode(der);
        assertEquals("friendly", ((BMPString) mapped.getAttribute(0).getAttributeValue(0)).getValue());

        // With no mapper set, the value decodes as a generic AttributeValue.
        Attributes plain = new Attributes("attrs");
        plain.decode(der);
        assertTrue(plain.getAttribute(0).getAttributeValue(0) instanceof AttributeValue);
    }
}

package se.pridenex.kit.adrequestor;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import se.pridenex.kit.model.Ad;

/**
 * Parser for ad tickets.
 */
class TicketParser {

  public static final String PARSE_INFO_INVALID_TICKET = "invalidTicket";

  /**
   * One DocumentBuilder is reused for every parse, so a TicketParser should not parse on several
   * threads at once.
   */
  private DocumentBuilder parser;
  private Vast2Parser vast2Parser;

  /**
   * Instantiates a new ticket parser.
   *
   * @throws ParserConfigurationException if unable to obtain a document builder
   */
  public TicketParser() throws ParserConfigurationException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setIgnoringElementContentWhitespace(true);
    // Tickets come from remote servers; do not resolve external entities where supported.
    try {
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    } catch (ParserConfigurationException unsupported) {
      // Feature not supported by this parser implementation.
    }
    // If no builder can be made, the exception propagates and construction fails.
    parser = factory.newDocumentBuilder();
    vast2Parser = new Vast2Parser();
  }

  /**
   * Parses a ticket and returns a list of ads.
   *
   * @param ticket the ticket to be parsed
   * @return the list of ads
   * @throws IOException  if there is an error with the underlying input stream
   * @throws SAXException if the contents of the ticket cannot be read as XML
   * @throws VastException    if the contents of the ticket cannot be read as VAST 2.0
   */
  public List<Ad> parse(String ticket) throws IOException, SAXException, VastException {
    // Drops whitespace between tags, then every remaining tab and newline, including inside text.
    // "<a>\n  <b>" becomes "<a><b>", and a URI split over two lines is joined.
    String sanitized = ticket.replaceAll(">\\s+<", "><").replaceAll("[\\t\\n]+", "");
    Document document = parser.parse(new InputSource(new StringReader(sanitized)));
    return vast2Parser.parse(document);
  }
}

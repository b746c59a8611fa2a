/*
 * Command-line example of a hub client: main builds a Configuration from the five arguments,
 * connects, and exits with status 1 if connect returns false. It then registers handlers for
 * payment requests and payment results, both routed to answer. The main thread reads and discards
 * standard input until it ends, which keeps the process alive while messages arrive through the
 * client. Only after input ends does it call disconnect.
 */
package br.com.minonia.clientservices.example;

import br.com.minonia.clientservices.MinoniaServicesClient;
import br.com.minonia.clientservices.model.ResultModel;
import br.com.minonia.clientservices.services.Configuration;
import br.com.minonia.clientservices.services.SessionMessage;

import com.google.gson.Gson;

import java.util.Scanner;

/**
 * Exemplo do programa embarcador: conecta ao hub, responde pedidos e resultados de pagamento
 * e desconecta ao fim da entrada padrao.
 *
 * uso: ClientExample host usuario senha codigo_empresa codigo_loja
 */
public class ClientExample {

	public static void main(String[] args) {
		// Each getter reads args when it is called, so a missing argument only fails when that
		// value is first requested; the three optional codes are always null.
		Configuration configuration = new Configuration() {
			public String getHost() { return args[0]; }
			public String getUser() { return args[1]; }
			public String getPassword() { return args[2]; }
			public String getCompanyCode() { return args[3]; }
			public String getStoreCode() { return args[4]; }
			public String getStoreCnpj() { return null; }
			public String getMobilePosCode() { return null; }
			public String getExternalCode() { return null; }
		};

		MinoniaServicesClient client = new MinoniaServicesClient(configuration);
		if (!client.connect()) {
			System.exit(1);
		}
		// Both listeners share answer, because it only needs the message type and a JSON dump of
		// whatever payload was received.
		client.addPaymentRequestListener((sessionMessage, checkout) -> answer(sessionMessage, checkout));
		client.addPaymentResultListener((sessionMessage, paymentResult) -> answer(sessionMessage, paymentResult));

		Scanner scanner = new Scanner(System.in);
		// Lines are read and ignored; the loop ends only at end of input, such as Ctrl+D or a
		// closed pipe.
		while (scanner.hasNextLine()) {
			scanner.nextLine();
		}
		client.disconnect();
	}

	/**
	 * Prints the message type and payload as JSON, then replies on the same session with a success
	 * ResultModel whose request id is the session id.
	 */
	private static void answer(SessionMessage sessionMessage, Object received) {
		System.out.println(sessionMessage.getType().name() + ": " + new Gson().toJson(received));
		ResultModel resultModel = new ResultModel();
		resultModel.setRequestId(sessionMessage.getSessionId());
		resultModel.setSucess();
		sessionMessage.send(resultModel);
	}

}

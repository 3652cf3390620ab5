package art.pixai.pixai.kits

import com.google.gson.reflect.TypeToken
import io.zalvovio.graphql.model.GetAllPaymentItemsQuery

// Gson type token for the cached list of payment items.
class AllPaymentsTypeToken : TypeToken<List<GetAllPaymentItemsQuery.PaymentItem>>()
